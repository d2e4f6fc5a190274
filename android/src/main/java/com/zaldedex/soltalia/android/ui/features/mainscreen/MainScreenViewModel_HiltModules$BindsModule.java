/*
 * Dagger module for MainScreenViewModel, installed in Hilt's ViewModelComponent; it declares no
 * bindings, and its private constructor blocks instantiation.
 */
package com.zaldedex.soltalia.android.ui.features.mainscreen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class MainScreenViewModel_HiltModules$BindsModule {
  private MainScreenViewModel_HiltModules$BindsModule() {
  }
}
