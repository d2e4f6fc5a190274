/*
 * Dagger module for SettingsViewModel, installed in Hilt's ActivityRetainedComponent; it has no
 * methods, and its private constructor stops anyone creating it.
 */
package com.zaldedex.soltalia.android.ui.features.settings;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class SettingsViewModel_HiltModules$KeyModule {
  private SettingsViewModel_HiltModules$KeyModule() {
  }
}
