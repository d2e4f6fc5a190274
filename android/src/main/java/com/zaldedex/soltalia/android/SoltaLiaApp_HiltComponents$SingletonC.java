/*
 * Declares the root component, one per application and marked @Singleton, at the top of the
 * hierarchy. It gathers the database, remote, download, player, player-launch and timer modules
 * together with Hilt's context and fragment-context-fix modules. Through two builder modules it
 * parents ActivityRetainedC and ServiceC. Its entry points let Hilt inject the application, read
 * the fragment context flag and obtain the retained and service component builders.
 */
package com.zaldedex.soltalia.android;

import com.zaldedex.soltalia.android.data.di.DatabaseModule;
import com.zaldedex.soltalia.android.data.di.PlayerLaunchModule;
import com.zaldedex.soltalia.android.data.di.RemoteModule;
import com.zaldedex.soltalia.android.media.di.DownloadModule;
import com.zaldedex.soltalia.android.media.player.di.PlayerModule;
import com.zaldedex.soltalia.android.media.timer.TimerModule;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The root component. It is built in Hilt_SoltaLiaApp$1, where only ApplicationContextModule and
 * PlayerLaunchModule are passed in by hand. Adding a module that needs constructor arguments means
 * changing that construction too.
 */
@Component(
modules = {
  ApplicationContextModule.class,
  DatabaseModule.class,
  DownloadModule.class,
  HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
  PlayerLaunchModule.class,
  PlayerModule.class,
  RemoteModule.class,
  SoltaLiaApp_HiltComponents$ActivityRetainedCBuilderModule.class,
  SoltaLiaApp_HiltComponents$ServiceCBuilderModule.class,
  TimerModule.class
}
)
@Singleton
public abstract class SoltaLiaApp_HiltComponents$SingletonC implements SoltaLiaApp_GeneratedInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    SingletonComponent,
    GeneratedComponent {
  // Hilt calls this to inject SoltaLiaApp's members; it runs on the root component, so only
  // singleton-scoped and unscoped bindings are reachable there.
  @Override
  public abstract void injectSoltaLiaApp(SoltaLiaApp soltaLiaApp);
}
