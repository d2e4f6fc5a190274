/*
 * Dagger module for ParentalControlViewModel, installed in Hilt's ViewModelComponent; it declares
 * no bindings, and its private constructor blocks instantiation.
 */
package com.zaldedex.soltalia.android.ui.features.gamelist;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class ParentalControlViewModel_HiltModules$BindsModule {
  private ParentalControlViewModel_HiltModules$BindsModule() {
  }
}
