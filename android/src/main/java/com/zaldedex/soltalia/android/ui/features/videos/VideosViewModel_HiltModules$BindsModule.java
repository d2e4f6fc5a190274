/*
 * Installs an empty abstract Dagger module into Hilt's ViewModelComponent; with no members beyond
 * a private constructor, it adds no bindings.
 */
package com.zaldedex.soltalia.android.ui.features.videos;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module()
@InstallIn(ViewModelComponent.class)
public abstract class VideosViewModel_HiltModules$BindsModule {
  private VideosViewModel_HiltModules$BindsModule()
  {
  }
}
