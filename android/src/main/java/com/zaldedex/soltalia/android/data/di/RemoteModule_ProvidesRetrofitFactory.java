/*
 * Builds the main Retrofit binding from a Gson converter factory, the app call adapter factory and
 * an OkHttp interceptor. get() resolves those three providers, left to right, and hands them to
 * the static providesRetrofit. That method delegates to RemoteModule.INSTANCE and throws if the
 * result is null. It takes the same inputs as the contact-form Retrofit factory; the two differ in
 * the module method called. The Named qualifier recorded on each lets both Retrofit bindings exist
 * in one graph.
 */
package com.zaldedex.soltalia.android.data.di;

import com.zaldedex.soltalia.android.data.remote.AppCallAdapterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RemoteModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<AppCallAdapterFactory> appCallAdapterFactoryProvider;

  private final Provider<Interceptor> interceptorProvider;

  /**
   * Only stores the providers; none is resolved until get() runs.
   */
  public RemoteModule_ProvidesRetrofitFactory(
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<AppCallAdapterFactory> appCallAdapterFactoryProvider,
      Provider<Interceptor> interceptorProvider) {
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.appCallAdapterFactoryProvider = appCallAdapterFactoryProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(gsonConverterFactoryProvider.get(), appCallAdapterFactoryProvider.get(), interceptorProvider.get());
  }

  public static RemoteModule_ProvidesRetrofitFactory create(
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<AppCallAdapterFactory> appCallAdapterFactoryProvider,
      Provider<Interceptor> interceptorProvider) {
    return new RemoteModule_ProvidesRetrofitFactory(gsonConverterFactoryProvider, appCallAdapterFactoryProvider, interceptorProvider);
  }

  /**
   * Usable directly when the three inputs are already at hand, bypassing the providers but keeping
   * the null check.
   */
  public static Retrofit providesRetrofit(GsonConverterFactory gsonConverterFactory,
      AppCallAdapterFactory appCallAdapterFactory, Interceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.providesRetrofit(gsonConverterFactory, appCallAdapterFactory, interceptor));
  }
}
