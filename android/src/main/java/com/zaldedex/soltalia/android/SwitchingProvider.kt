/*
 * Acts as a single Provider class for every singleton binding, choosing what to build by the
 * integer id fixed at construction. Each get builds a new object from the module methods or
 * constructors, and takes its inputs from the root component's provider fields rather than
 * building them itself, so the component's scoping decides what is shared. The ids form a
 * dependency graph: 0 needs 1 to 4, 5 needs 0, 6 and 8, 11 needs 12, and 12 and 20 both need 13,
 * 15 and 16.
 */
package com.zaldedex.soltalia.android

import com.zaldedex.soltalia.android.data.di.DatabaseModule_ProvideAppDatabaseFactory
import com.zaldedex.soltalia.android.data.di.PlayerLaunchModule_ProvidesPlayerLaunchDataFactory
import com.zaldedex.soltalia.android.data.di.RemoteModule_ProvidesAppCallAdapterFactoryFactory
import com.zaldedex.soltalia.android.data.di.RemoteModule_ProvidesContactFormRetrofitFactory
import com.zaldedex.soltalia.android.data.di.RemoteModule_ProvidesContactFormServiceFactory
import com.zaldedex.soltalia.android.data.di.RemoteModule_ProvidesGsonConverterFactoryFactory
import com.zaldedex.soltalia.android.data.di.RemoteModule_ProvidesGsonFactory
import com.zaldedex.soltalia.android.data.di.RemoteModule_ProvidesInterceptorFactory
import com.zaldedex.soltalia.android.data.di.RemoteModule_ProvidesRetrofitFactory
import com.zaldedex.soltalia.android.data.di.RemoteModule_ProvidesServiceFactory
import com.zaldedex.soltalia.android.media.di.DownloadModule
import com.zaldedex.soltalia.android.media.player.di.PlayerModule
import com.zaldedex.soltalia.android.media.timer.TimerModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import download.CentralDownloadHandler
import download.DownloadStateRepository
import usecase.DownloadedListUseCase

/**
 * Builds the singleton component's binding with the given id. The ids are the ones
 * DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl.initialize hands out, and each
 * dependency is read through that component's provider, so scoped ones stay shared.
 */
internal class SwitchingProvider<T> internal constructor(
		private val singletonCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val id: Int
): Provider<T> {
	/**
	 * Each !! throws NullPointerException while the named provider field of the component is still
	 * null, so a binding works only after the component has assigned every field it reads.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun get(): T = when (id) {
		// Example: asking for id 0 reads the database (1), download cache (2), data source factory
		// (3) and executor (4) providers; the cache itself reads the same database provider, so
		// with scoping both hold one database.
		0 -> DownloadModule.provideDownloadManager(context(), singletonCImpl.provideDatabaseProvider!!.get(),
				singletonCImpl.provideDownloadCacheProvider!!.get(), singletonCImpl.provideDataSourceFactoryProvider!!.get(),
				singletonCImpl.provideDownloadExecutorProvider!!.get()) as T
		1 -> DownloadModule.provideDatabase(context()) as T
		2 -> DownloadModule.provideDownloadCache(context(), singletonCImpl.provideDatabaseProvider!!.get()) as T
		3 -> DownloadModule.provideDataSourceFactory() as T
		4 -> DownloadModule.provideDownloadExecutor() as T
		// Needs the download manager (0), the downloaded-list use case (6) and the state
		// repository (8).
		5 -> CentralDownloadHandler(singletonCImpl.provideDownloadManagerProvider!!.get(),
				singletonCImpl.downloadedListUseCaseProvider!!.get(), singletonCImpl.downloadStateRepositoryProvider!!.get()) as T
		6 -> DownloadedListUseCase(singletonCImpl.downloadedListRepository()) as T
		7 -> DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(context()) as T
		// Receives the provider itself, not an instance, so building id 8 does not here build id
		// 5, which in turn needs id 8.
		8 -> DownloadStateRepository(singletonCImpl.centralDownloadHandlerProvider) as T
		9 -> TimerModule.provideTimerManager() as T
		// Reads the module instance the root component was constructed with, not a static method,
		// since PlayerLaunchModule is a class.
		10 -> PlayerLaunchModule_ProvidesPlayerLaunchDataFactory.providesPlayerLaunchData(singletonCImpl.playerLaunchModule) as T
		11 -> RemoteModule_ProvidesServiceFactory.providesService(singletonCImpl.providesRetrofitProvider!!.get()) as T
		// Ids 12 and 20 read the same converter factory, call adapter factory and interceptor
		// providers, so both Retrofit instances share those objects.
		12 -> RemoteModule_ProvidesRetrofitFactory.providesRetrofit(singletonCImpl.providesGsonConverterFactoryProvider!!.get(),
				singletonCImpl.providesAppCallAdapterFactoryProvider!!.get(), singletonCImpl.providesInterceptorProvider!!.get()) as T
		13 -> RemoteModule_ProvidesGsonConverterFactoryFactory.providesGsonConverterFactory(singletonCImpl.providesGsonProvider!!.get()) as T
		14 -> RemoteModule_ProvidesGsonFactory.providesGson() as T
		15 -> RemoteModule_ProvidesAppCallAdapterFactoryFactory.providesAppCallAdapterFactory() as T
		16 -> RemoteModule_ProvidesInterceptorFactory.providesInterceptor() as T
		17 -> PlayerModule.providePlayerManager(context(), singletonCImpl.provideMediaSourceFactoryProvider!!.get()) as T
		// Built from the same download cache and data source factory providers that the download
		// manager uses.
		18 -> PlayerModule.provideMediaSourceFactory(singletonCImpl.provideDownloadCacheProvider!!.get(),
				singletonCImpl.provideDataSourceFactoryProvider!!.get()) as T
		19 -> RemoteModule_ProvidesContactFormServiceFactory.providesContactFormService(
				singletonCImpl.providesContactFormRetrofitProvider!!.get()) as T
		20 -> RemoteModule_ProvidesContactFormRetrofitFactory.providesContactFormRetrofit(
				singletonCImpl.providesGsonConverterFactoryProvider!!.get(), singletonCImpl.providesAppCallAdapterFactoryProvider!!.get(),
				singletonCImpl.providesInterceptorProvider!!.get()) as T
		else -> throw AssertionError(id)
	}

	/**
	 * Reads the application context from the module held by the component on every call.
	 */
	private fun context() =
			ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
}
