/*
 * Supplies the Gson used for JSON conversion, taken from RemoteModule.INSTANCE with no inputs and
 * checked against null. create() shares one holder-based factory object.
 */
package com.zaldedex.soltalia.android.data.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RemoteModule_ProvidesGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static RemoteModule_ProvidesGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson() {
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.providesGson());
  }

  /**
   * Lazy holder: its INSTANCE is built on first access, guarded by JVM class initialization.
   */
  public static final class InstanceHolder {
    private static final RemoteModule_ProvidesGsonFactory INSTANCE = new RemoteModule_ProvidesGsonFactory();

    private InstanceHolder() {}
  }
}
