/*
 * Dagger module for LiveTvViewModel, installed in Hilt's ActivityRetainedComponent; it has no
 * methods, and its private constructor stops anyone creating it.
 */
package com.zaldedex.soltalia.android.ui.features.livetv;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class LiveTvViewModel_HiltModules$KeyModule {
  private LiveTvViewModel_HiltModules$KeyModule() {
  }
}
