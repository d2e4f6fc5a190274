/*
 * Dagger module for FavoritesViewModel, installed in Hilt's ViewModelComponent; it declares no
 * bindings, and its private constructor blocks instantiation.
 */
package com.zaldedex.soltalia.android.ui.features.favorites;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class FavoritesViewModel_HiltModules$BindsModule {
  private FavoritesViewModel_HiltModules$BindsModule() {
  }
}
