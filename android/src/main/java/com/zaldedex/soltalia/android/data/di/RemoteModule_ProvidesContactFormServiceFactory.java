/*
 * Turns a Retrofit into the MailService used for the contact form by passing it to
 * RemoteModule.INSTANCE.providesContactFormService. get() resolves the Retrofit provider first.
 * The static helper then throws if the module returns null.
 */
package com.zaldedex.soltalia.android.data.di;

import com.zaldedex.soltalia.android.data.remote.service.MailService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Scope and qualifier metadata are only recorded. This class keeps no instance, so each get()
 * fetches a Retrofit and asks the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RemoteModule_ProvidesContactFormServiceFactory implements Factory<MailService> {
  private final Provider<Retrofit> retrofitProvider;

  public RemoteModule_ProvidesContactFormServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MailService get() {
    return providesContactFormService(retrofitProvider.get());
  }

  public static RemoteModule_ProvidesContactFormServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RemoteModule_ProvidesContactFormServiceFactory(retrofitProvider);
  }

  public static MailService providesContactFormService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.providesContactFormService(retrofit));
  }
}
