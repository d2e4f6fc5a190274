/*
 * Dagger module for PlayerViewModel, installed in Hilt's ActivityRetainedComponent; it has no
 * methods, and its private constructor stops anyone creating it.
 */
package com.zaldedex.soltalia.android.media.player.compose;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class PlayerViewModel_HiltModules$KeyModule {
  private PlayerViewModel_HiltModules$KeyModule() {
  }
}
