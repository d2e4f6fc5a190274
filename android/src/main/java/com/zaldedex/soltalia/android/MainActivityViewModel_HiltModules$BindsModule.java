/*
 * Dagger module with no bindings, installed in the ViewModel component and listed by ViewModelC;
 * its private constructor blocks instantiation.
 */
package com.zaldedex.soltalia.android;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class MainActivityViewModel_HiltModules$BindsModule {
  private MainActivityViewModel_HiltModules$BindsModule() {}
}
