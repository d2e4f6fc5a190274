/*
 * Adds a final Dagger module to Hilt's ActivityRetainedComponent with no provider methods; its
 * private constructor keeps it from being instantiated.
 */
package com.zaldedex.soltalia.android.ui.features.watchhistory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module()
@InstallIn(ActivityRetainedComponent.class)
public final class WatchHistoryViewModel_HiltModules$KeyModule {
  private WatchHistoryViewModel_HiltModules$KeyModule()
  {
  }
}
