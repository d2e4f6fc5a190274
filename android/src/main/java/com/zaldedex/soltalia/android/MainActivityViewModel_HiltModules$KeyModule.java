/*
 * Dagger module with no bindings, installed in the activity-retained component and listed by
 * ActivityRetainedC; its private constructor blocks instantiation.
 */
package com.zaldedex.soltalia.android;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class MainActivityViewModel_HiltModules$KeyModule {
  private MainActivityViewModel_HiltModules$KeyModule() {}
}
