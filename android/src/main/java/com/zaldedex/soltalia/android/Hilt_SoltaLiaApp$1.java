/*
 * Supplies the root component on request: get() wraps the application in an
 * ApplicationContextModule, makes a PlayerLaunchModule, and hands both to the singleton component
 * implementation.
 */
package com.zaldedex.soltalia.android;

import com.zaldedex.soltalia.android.data.di.PlayerLaunchModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

class Hilt_SoltaLiaApp$1 implements ComponentSupplier {
  final Hilt_SoltaLiaApp this$0;

  public Hilt_SoltaLiaApp$1(Hilt_SoltaLiaApp this$0) {
    this.this$0 = this$0;
  }

  @Override
  public Object get() {
    ApplicationContextModule applicationContextModule =
        Preconditions.checkNotNull(new ApplicationContextModule(this$0));
    // Throws if the context module is null, because the root component needs this module passed
    // in.
    Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
    PlayerLaunchModule playerLaunchModule = new PlayerLaunchModule();
    // Each call builds a new component with fresh modules, so the caller must keep the first
    // result for singletons to stay single.
    return new DaggerSoltaLiaApp_HiltComponents_SingletonC$SingletonCImpl(applicationContextModule,
        playerLaunchModule, null);
  }
}
