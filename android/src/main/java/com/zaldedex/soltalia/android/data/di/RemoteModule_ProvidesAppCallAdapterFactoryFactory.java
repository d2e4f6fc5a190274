/*
 * Supplies the AppCallAdapterFactory from RemoteModule.INSTANCE. It needs no inputs, so get() just
 * calls the static helper, which throws if the module returns null.
 */
package com.zaldedex.soltalia.android.data.di;

import com.zaldedex.soltalia.android.data.remote.AppCallAdapterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RemoteModule_ProvidesAppCallAdapterFactoryFactory implements Factory<AppCallAdapterFactory> {
  @Override
  public AppCallAdapterFactory get() {
    return providesAppCallAdapterFactory();
  }

  /**
   * Hands out one shared factory object, since this class holds no fields.
   */
  public static RemoteModule_ProvidesAppCallAdapterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppCallAdapterFactory providesAppCallAdapterFactory() {
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.providesAppCallAdapterFactory());
  }

  /**
   * INSTANCE is built when this nested class is first initialized, on the first create() call. The
   * JVM performs that once and thread-safely.
   */
  public static final class InstanceHolder {
    private static final RemoteModule_ProvidesAppCallAdapterFactoryFactory INSTANCE = new RemoteModule_ProvidesAppCallAdapterFactoryFactory();

    private InstanceHolder() {}
  }
}
