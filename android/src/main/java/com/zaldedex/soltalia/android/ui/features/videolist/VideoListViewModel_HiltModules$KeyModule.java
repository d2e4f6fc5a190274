/*
 * Registers a final Dagger module with Hilt's ActivityRetainedComponent; it holds no bindings, and
 * its private constructor prevents instantiation.
 */
package com.zaldedex.soltalia.android.ui.features.videolist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module()
@InstallIn(ActivityRetainedComponent.class)
public final class VideoListViewModel_HiltModules$KeyModule {
  private VideoListViewModel_HiltModules$KeyModule()
  {
  }
}
