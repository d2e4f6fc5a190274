/*
 * Dagger module for PlayerViewModel, installed in Hilt's ViewModelComponent; it declares no
 * bindings, and its private constructor blocks instantiation.
 */
package com.zaldedex.soltalia.android.media.player.compose;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class PlayerViewModel_HiltModules$BindsModule {
  private PlayerViewModel_HiltModules$BindsModule() {
  }
}
