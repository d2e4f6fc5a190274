/*
 * Creates the SoltaLiaService API object from a Retrofit. get() resolves the Retrofit provider and
 * passes it to the static providesService, which delegates to RemoteModule.INSTANCE and throws if
 * the module returns null.
 */
package com.zaldedex.soltalia.android.data.di;

import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds SoltaLiaService from a Retrofit obtained lazily in get(). Which Retrofit arrives depends
 * on the Named qualifier recorded here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RemoteModule_ProvidesServiceFactory implements Factory<SoltaLiaService> {
  /**
   * Each get() resolves this provider again; the class keeps no service instance between calls.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RemoteModule_ProvidesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SoltaLiaService get() {
    return providesService(retrofitProvider.get());
  }

  public static RemoteModule_ProvidesServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new RemoteModule_ProvidesServiceFactory(retrofitProvider);
  }

  /**
   * Callers already holding a Retrofit can use this directly; the null check still applies.
   */
  public static SoltaLiaService providesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.providesService(retrofit));
  }
}
