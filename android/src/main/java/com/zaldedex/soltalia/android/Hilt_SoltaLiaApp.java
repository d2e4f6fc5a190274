package com.zaldedex.soltalia.android;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * SoltaLiaApp's base. The component supplier is the named class Hilt_SoltaLiaApp$1, so this class
 * must not declare an anonymous class of its own.
 */
public abstract class Hilt_SoltaLiaApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new Hilt_SoltaLiaApp$1(this));

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // Safe because SoltaLiaApp is the only subclass.
      ((SoltaLiaApp_GeneratedInjector) generatedComponent()).injectSoltaLiaApp(UnsafeCasts.<SoltaLiaApp>unsafeCast(this));
    }
  }
}
