/*
 * Installs a bindingless Dagger module into Hilt's ActivityRetainedComponent; the private
 * constructor keeps this final class from being instantiated.
 */
package com.zaldedex.soltalia.android.ui.features.videos;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module()
@InstallIn(ActivityRetainedComponent.class)
public final class VideosViewModel_HiltModules$KeyModule {
  private VideosViewModel_HiltModules$KeyModule()
  {
  }
}
