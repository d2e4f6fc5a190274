/*
 * Supplies the OkHttp Interceptor that both Retrofit factories receive as their third input. It
 * has no dependencies, so get() calls RemoteModule.INSTANCE straight away, and the static helper
 * throws on null.
 */
package com.zaldedex.soltalia.android.data.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RemoteModule_ProvidesInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return providesInterceptor();
  }

  /**
   * Shared factory with no fields, held in the nested InstanceHolder and created on first use.
   */
  public static RemoteModule_ProvidesInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor providesInterceptor() {
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.providesInterceptor());
  }

  public static final class InstanceHolder {
    private static final RemoteModule_ProvidesInterceptorFactory INSTANCE = new RemoteModule_ProvidesInterceptorFactory();

    private InstanceHolder() {}
  }
}
