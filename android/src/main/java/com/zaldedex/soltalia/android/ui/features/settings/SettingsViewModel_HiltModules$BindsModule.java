/*
 * Dagger module for SettingsViewModel, installed in Hilt's ViewModelComponent; it declares no
 * bindings, and its private constructor blocks instantiation.
 */
package com.zaldedex.soltalia.android.ui.features.settings;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class SettingsViewModel_HiltModules$BindsModule {
  private SettingsViewModel_HiltModules$BindsModule() {
  }
}
