/*
 * Dagger module for MainScreenViewModel, installed in Hilt's ActivityRetainedComponent; it has no
 * methods, and its private constructor stops anyone creating it.
 */
package com.zaldedex.soltalia.android.ui.features.mainscreen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class MainScreenViewModel_HiltModules$KeyModule {
  private MainScreenViewModel_HiltModules$KeyModule() {
  }
}
