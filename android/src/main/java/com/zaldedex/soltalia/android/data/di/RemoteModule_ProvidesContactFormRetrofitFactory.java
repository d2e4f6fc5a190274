/*
 * Assembles a Retrofit for the contact form from three inputs: a Gson converter factory, the app's
 * call adapter factory and an OkHttp interceptor. get() resolves the three providers and passes
 * the results to the static providesContactFormRetrofit. That method delegates to
 * RemoteModule.INSTANCE and throws on a null result. Both this and the plain Retrofit factory
 * record a Named qualifier, which is how two bindings of the same Retrofit type can coexist in one
 * graph.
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
public final class RemoteModule_ProvidesContactFormRetrofitFactory implements Factory<Retrofit> {
  /**
   * The providers are stored but not resolved here; each get() asks all three again, and nothing
   * is kept between calls.
   */
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<AppCallAdapterFactory> appCallAdapterFactoryProvider;

  private final Provider<Interceptor> interceptorProvider;

  public RemoteModule_ProvidesContactFormRetrofitFactory(
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<AppCallAdapterFactory> appCallAdapterFactoryProvider,
      Provider<Interceptor> interceptorProvider) {
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.appCallAdapterFactoryProvider = appCallAdapterFactoryProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the converter, adapter and interceptor providers
    // are asked in that order before the module method runs.
    return providesContactFormRetrofit(gsonConverterFactoryProvider.get(), appCallAdapterFactoryProvider.get(), interceptorProvider.get());
  }

  public static RemoteModule_ProvidesContactFormRetrofitFactory create(
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<AppCallAdapterFactory> appCallAdapterFactoryProvider,
      Provider<Interceptor> interceptorProvider) {
    return new RemoteModule_ProvidesContactFormRetrofitFactory(gsonConverterFactoryProvider, appCallAdapterFactoryProvider, interceptorProvider);
  }

  public static Retrofit providesContactFormRetrofit(GsonConverterFactory gsonConverterFactory,
      AppCallAdapterFactory appCallAdapterFactory, Interceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.providesContactFormRetrofit(gsonConverterFactory, appCallAdapterFactory, interceptor));
  }
}
