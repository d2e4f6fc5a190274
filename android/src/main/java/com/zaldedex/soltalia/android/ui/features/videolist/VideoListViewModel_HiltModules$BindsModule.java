/*
 * Registers a Dagger module with Hilt's ViewModelComponent; it declares no bindings, and its
 * private constructor prevents instantiation.
 */
package com.zaldedex.soltalia.android.ui.features.videolist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module()
@InstallIn(ViewModelComponent.class)
public abstract class VideoListViewModel_HiltModules$BindsModule {
  private VideoListViewModel_HiltModules$BindsModule()
  {
  }
}
