/*
 * Declares the activity-scoped subcomponent, with one instance per activity, which
 * ActivityRetainedC builds through its Builder. It injects MainActivity and, by listing the
 * fragment and view builder modules, can create FragmentC and ViewC beneath it. The entry-point
 * interfaces it implements let Hilt fetch the default ViewModel factories, the ViewModel creator
 * and the fragment and view component builders from it.
 */
package com.zaldedex.soltalia.android;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * FragmentC and ViewC are registered as children only through these two builder modules, so a
 * further child subcomponent needs its own builder module added to this list.
 */
@Subcomponent(
modules = {
  HiltWrapper_ActivityModule.class,
  HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
  SoltaLiaApp_HiltComponents$FragmentCBuilderModule.class,
  SoltaLiaApp_HiltComponents$ViewCBuilderModule.class
}
)
@ActivityScoped
public abstract class SoltaLiaApp_HiltComponents$ActivityC implements MainActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
  @Override
  public abstract void injectMainActivity(MainActivity mainActivity);

  @Subcomponent.Builder
  public interface Builder extends ActivityComponentBuilder {
  }
}
