/*
 * Supplies an OkHttp Cache built by RemoteModule.INSTANCE from a Context. get() pulls the Context
 * from the held provider and passes it to the static providesOkhttpCache, which throws a
 * NullPointerException if the module returns null.
 */
package com.zaldedex.soltalia.android.data.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * The ApplicationContext qualifier is recorded for the Context input. Nothing here caches the
 * Cache, so each get() asks the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RemoteModule_ProvidesOkhttpCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public RemoteModule_ProvidesOkhttpCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return providesOkhttpCache(contextProvider.get());
  }

  public static RemoteModule_ProvidesOkhttpCacheFactory create(Provider<Context> contextProvider) {
    return new RemoteModule_ProvidesOkhttpCacheFactory(contextProvider);
  }

  public static Cache providesOkhttpCache(Context context) {
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.providesOkhttpCache(context));
  }
}
