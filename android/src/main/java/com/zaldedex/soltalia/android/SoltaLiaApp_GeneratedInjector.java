/*
 * Entry point installed in the singleton component through which Hilt injects members into the
 * SoltaLiaApp instance; SingletonC implements it.
 */
package com.zaldedex.soltalia.android;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SoltaLiaApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface SoltaLiaApp_GeneratedInjector {
  void injectSoltaLiaApp(SoltaLiaApp soltaLiaApp);
}
