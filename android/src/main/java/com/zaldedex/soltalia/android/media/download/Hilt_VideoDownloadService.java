/*
 * Injects VideoDownloadService from a service component when the service is created. The
 * ServiceComponentManager holds that component, and inject casts it to the service's injector
 * type, which ServiceC implements; the injected flag keeps injection to one run per instance.
 */
package com.zaldedex.soltalia.android.media.download;

import androidx.annotation.CallSuper;
import androidx.media3.exoplayer.offline.DownloadService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * VideoDownloadService's base: injects it from a service component of the app's graph in onCreate,
 * before DownloadService asks it for its DownloadManager.
 */
public abstract class Hilt_VideoDownloadService extends DownloadService implements GeneratedComponentManagerHolder {
  /**
   * Built with this service so the manager can reach the application's root component.
   */
  private final ServiceComponentManager componentManager = new ServiceComponentManager(this);

  private boolean injected = false;

  /**
   * Passes DownloadService's notification id, update interval, channel id and channel name and
   * description resource ids straight through.
   */
  Hilt_VideoDownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
      String channelId, int channelNameResourceId, int channelDescriptionResourceId) {
    super(foregroundNotificationId, foregroundNotificationUpdateInterval, channelId, channelNameResourceId,
        channelDescriptionResourceId);
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    // Injection runs first, so injected fields are set before DownloadService's own onCreate runs.
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * A second call finds injected true and leaves the fields as they are.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      // Safe because VideoDownloadService is the only subclass.
      ((VideoDownloadService_GeneratedInjector) this.generatedComponent()).injectVideoDownloadService(UnsafeCasts.<VideoDownloadService>unsafeCast(this));
    }
  }
}
