/*
 * Adds a Dagger module to Hilt's ViewModelComponent that declares nothing; its only member is a
 * private constructor, so it cannot be instantiated.
 */
package com.zaldedex.soltalia.android.ui.features.watchhistory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module()
@InstallIn(ViewModelComponent.class)
public abstract class WatchHistoryViewModel_HiltModules$BindsModule {
  private WatchHistoryViewModel_HiltModules$BindsModule()
  {
  }
}
