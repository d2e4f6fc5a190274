/*
 * Declares the fragment-scoped subcomponent, a child of ActivityC, with one instance per fragment.
 * It exposes the default ViewModel factories to fragments and, through its single module, builds
 * ViewWithFragmentC for views inside a fragment.
 */
package com.zaldedex.soltalia.android;

import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent(
modules = SoltaLiaApp_HiltComponents$ViewWithFragmentCBuilderModule.class
)
@FragmentScoped
public abstract class SoltaLiaApp_HiltComponents$FragmentC implements FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends FragmentComponentBuilder {
  }
}
