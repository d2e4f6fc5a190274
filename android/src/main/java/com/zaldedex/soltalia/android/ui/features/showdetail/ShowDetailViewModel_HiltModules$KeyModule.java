/*
 * Dagger module for ShowDetailViewModel, installed in Hilt's ActivityRetainedComponent; it has no
 * methods, and its private constructor stops anyone creating it.
 */
package com.zaldedex.soltalia.android.ui.features.showdetail;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ShowDetailViewModel_HiltModules$KeyModule {
  private ShowDetailViewModel_HiltModules$KeyModule() {
  }
}
