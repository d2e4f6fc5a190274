/*
 * Wraps a Gson instance into the GsonConverterFactory that both Retrofit factories take as their
 * first input. get() resolves the Gson provider, then the static helper asks RemoteModule.INSTANCE
 * to build the converter and throws if it returns null.
 */
package com.zaldedex.soltalia.android.data.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RemoteModule_ProvidesGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  /**
   * Resolved inside get(), not in the constructor, so the Gson binding is touched only when a
   * converter is actually requested.
   */
  private final Provider<Gson> gsonProvider;

  public RemoteModule_ProvidesGsonConverterFactoryFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return providesGsonConverterFactory(gsonProvider.get());
  }

  public static RemoteModule_ProvidesGsonConverterFactoryFactory create(Provider<Gson> gsonProvider) {
    return new RemoteModule_ProvidesGsonConverterFactoryFactory(gsonProvider);
  }

  public static GsonConverterFactory providesGsonConverterFactory(Gson gson) {
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.providesGsonConverterFactory(gson));
  }
}
