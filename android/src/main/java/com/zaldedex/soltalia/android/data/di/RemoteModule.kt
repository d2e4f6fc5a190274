/*
 * Provides the network stack for the singleton component: one Gson, its converter factory, the
 * ApiResult call adapter factory and a pass-through interceptor, combined by retrofit into two
 * Retrofit instances told apart by @Named. Each Retrofit then creates one service interface,
 * SoltaLiaService or MailService. An HTTP cache and an IO coroutine scope are provided alongside.
 */
package com.zaldedex.soltalia.android.data.di

import android.content.Context
import com.google.gson.Gson
import com.zaldedex.soltalia.android.data.remote.AppCallAdapterFactory
import com.zaldedex.soltalia.android.data.remote.service.MailService
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object RemoteModule {

    // Settings: the servers behind SoltaLiaService and MailService.
    private const val BASE_URL = "http://localhost:8765/"
    /**
     * Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash, so both constants
     * must keep their trailing slash.
     */
    private const val CONTACT_FORM_BASE_URL = "http://localhost:8765/"

    @Provides
    @Singleton
    fun providesGson(): Gson = Gson()

    @Provides
    @Singleton
    fun providesGsonConverterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

    @Provides
    @Singleton
    fun providesAppCallAdapterFactory(): AppCallAdapterFactory = AppCallAdapterFactory()

    /**
     * Forwards each request unchanged and returns the response it gets back.
     */
    @Provides
    @Singleton
    fun providesInterceptor(): Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }

    /**
     * 10L * 1024 * 1024 = 10,485,760 bytes, computed as a Long, stored under the app's cache
     * directory in http_cache.
     */
    @Provides
    @Singleton
    fun providesOkhttpCache(@ApplicationContext context: Context): Cache =
        Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024)

    /**
     * SupervisorJob keeps a failing child from cancelling the scope's other children; work runs on
     * the IO dispatcher.
     */
    @Provides
    @Singleton
    fun providesCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Both Retrofit providers return the same type, so the qualifier is all that tells them apart;
     * providesService must request the same name.
     */
    @Provides
    @Singleton
    @Named("soltalia")
    fun providesRetrofit(
        gsonConverterFactory: GsonConverterFactory,
        appCallAdapterFactory: AppCallAdapterFactory,
        interceptor: Interceptor
    ): Retrofit = retrofit(BASE_URL, gsonConverterFactory, appCallAdapterFactory, interceptor)

    @Provides
    @Singleton
    fun providesService(@Named("soltalia") retrofit: Retrofit): SoltaLiaService =
        retrofit.create(SoltaLiaService::class.java)

    @Provides
    @Singleton
    @Named("contactForm")
    fun providesContactFormRetrofit(
        gsonConverterFactory: GsonConverterFactory,
        appCallAdapterFactory: AppCallAdapterFactory,
        interceptor: Interceptor
    ): Retrofit = retrofit(CONTACT_FORM_BASE_URL, gsonConverterFactory, appCallAdapterFactory, interceptor)

    @Provides
    @Singleton
    fun providesContactFormService(@Named("contactForm") retrofit: Retrofit): MailService =
        retrofit.create(MailService::class.java)

    /**
     * Builds a new OkHttpClient on every call, so the two Retrofit instances get separate clients
     * that share one interceptor.
     */
    private fun retrofit(
        baseUrl: String,
        gsonConverterFactory: GsonConverterFactory,
        appCallAdapterFactory: AppCallAdapterFactory,
        interceptor: Interceptor
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(appCallAdapterFactory)
        .build()
}
