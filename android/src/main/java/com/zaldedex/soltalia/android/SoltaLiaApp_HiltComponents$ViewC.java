/*
 * Declares the view-scoped subcomponent for views attached directly to an activity; ActivityC
 * creates it through this Builder. It lists no modules, so it adds no bindings of its own.
 */
package com.zaldedex.soltalia.android;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class SoltaLiaApp_HiltComponents$ViewC implements ViewComponent,
    GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends ViewComponentBuilder {
  }
}
