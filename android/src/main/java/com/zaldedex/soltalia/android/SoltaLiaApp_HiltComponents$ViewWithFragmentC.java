/*
 * Declares the view-scoped subcomponent for views inside a fragment, created from FragmentC
 * through this Builder. It lists no modules; unlike ViewC it sits below a fragment, so
 * fragment-level bindings are visible to it.
 */
package com.zaldedex.soltalia.android;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class SoltaLiaApp_HiltComponents$ViewWithFragmentC implements ViewWithFragmentComponent,
    GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends ViewWithFragmentComponentBuilder {
  }
}
