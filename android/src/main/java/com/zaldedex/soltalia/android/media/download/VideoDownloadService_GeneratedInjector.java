/*
 * Declares the entry point through which Hilt's ServiceComponent injects dependencies into a
 * VideoDownloadService; its one method receives the service instance to fill.
 */
package com.zaldedex.soltalia.android.media.download;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VideoDownloadService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface VideoDownloadService_GeneratedInjector {
  void injectVideoDownloadService(VideoDownloadService videoDownloadService);
}
