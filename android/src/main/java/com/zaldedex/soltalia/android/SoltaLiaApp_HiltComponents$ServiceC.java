/*
 * Declares the service-scoped subcomponent, a child of SingletonC, built per service through its
 * Builder. It lists no modules and so adds no bindings of its own; its one injection method fills
 * VideoDownloadService.
 */
package com.zaldedex.soltalia.android;

import com.zaldedex.soltalia.android.media.download.VideoDownloadService;
import com.zaldedex.soltalia.android.media.download.VideoDownloadService_GeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ServiceScoped
public abstract class SoltaLiaApp_HiltComponents$ServiceC implements VideoDownloadService_GeneratedInjector,
    ServiceComponent,
    GeneratedComponent {
  @Override
  public abstract void injectVideoDownloadService(VideoDownloadService videoDownloadService);

  @Subcomponent.Builder
  public interface Builder extends ServiceComponentBuilder {
  }
}
