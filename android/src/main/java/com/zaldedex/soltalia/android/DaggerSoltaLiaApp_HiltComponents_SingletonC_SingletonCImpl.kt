/*
 * Holds the application-wide object graph. The init block calls initialize, which assigns a
 * provider to each field, and the activity, service and other child components read these fields
 * to inject shared objects. Most providers are wrapped in DoubleCheck, so each one builds its
 * object on the first get() and returns that same object afterwards; nothing is built during
 * initialize itself. Each underlying provider is a SwitchingProvider given this component and a
 * number. The DAO methods call the database module's factories on every call, feeding them the one
 * cached AppDatabase.
 */
package com.zaldedex.soltalia.android

import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DownloadManager
import com.google.common.collect.ImmutableSet
import com.google.errorprone.annotations.CanIgnoreReturnValue
import com.google.gson.Gson
import com.zaldedex.soltalia.android.data.di.DatabaseModule_ProvideDownloadedVideoDaoFactory
import com.zaldedex.soltalia.android.data.di.DatabaseModule_ProvideFavoriteVideoDaoFactory
import com.zaldedex.soltalia.android.data.di.DatabaseModule_ProvideSettingsDaoFactory
import com.zaldedex.soltalia.android.data.di.DatabaseModule_ProvideWatchHistoryDaoFactory
import com.zaldedex.soltalia.android.data.di.PlayerLaunchModule
import com.zaldedex.soltalia.android.data.local.AppDatabase
import com.zaldedex.soltalia.android.data.local.dao.DownloadedVideoDao
import com.zaldedex.soltalia.android.data.local.dao.FavoriteVideoDao
import com.zaldedex.soltalia.android.data.local.dao.SettingsDao
import com.zaldedex.soltalia.android.data.local.dao.WatchHistoryDao
import com.zaldedex.soltalia.android.data.model.PlayerLaunchData
import com.zaldedex.soltalia.android.data.remote.AppCallAdapterFactory
import com.zaldedex.soltalia.android.data.remote.service.MailService
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import com.zaldedex.soltalia.android.data.repository.DownloadedListRepository
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import download.CentralDownloadHandler
import download.DownloadStateRepository
import java.util.concurrent.Executor
import media.MediaSourceFactory
import okhttp3.Interceptor
import player.PlayerManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timer.TimerManager
import usecase.DownloadedListUseCase

internal open class DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl internal constructor(
		internal val applicationContextModule: ApplicationContextModule,
		internal val playerLaunchModule: PlayerLaunchModule,
): SoltaLiaApp_HiltComponents.SingletonC() {
	/**
	 * Self-reference handed to every SwitchingProvider and child builder, so they resolve bindings
	 * against this same component.
	 */
	private val singletonCImpl:
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl =
			this

	/**
	 * Private, but read by every DAO method below, so all DAOs are built from the single
	 * AppDatabase this provider caches.
	 */
	private var provideAppDatabaseProvider: Provider<AppDatabase>? = null

	/**
	 * Like the other nullable provider fields, this is null only until initialize runs from the
	 * init block, which is why readers use !! on it.
	 */
	internal var provideDatabaseProvider: Provider<DatabaseProvider>? = null

	internal var provideDownloadCacheProvider: Provider<Cache>? = null

	internal var provideDataSourceFactoryProvider: Provider<DataSource.Factory>? = null

	internal var provideDownloadExecutorProvider: Provider<Executor>? = null

	internal var provideDownloadManagerProvider: Provider<DownloadManager>? = null

	/**
	 * Declared lateinit rather than nullable because initialize always assigns a DelegateFactory
	 * here before anything can read it. A read before that throws
	 * UninitializedPropertyAccessException.
	 */
	internal lateinit var centralDownloadHandlerProvider: Provider<CentralDownloadHandler>

	/**
	 * The only field whose provider is not wrapped in DoubleCheck, so nothing is cached for it at
	 * this level.
	 */
	internal var downloadedListUseCaseProvider: Provider<DownloadedListUseCase>? = null

	internal var downloadStateRepositoryProvider: Provider<DownloadStateRepository>? = null

	/**
	 * Read by ActivityCImpl when it injects MainActivity.
	 */
	internal var provideTimerManagerProvider: Provider<TimerManager>? = null

	internal var providesPlayerLaunchDataProvider: Provider<PlayerLaunchData>? = null

	internal var providesGsonProvider: Provider<Gson>? = null

	internal var providesGsonConverterFactoryProvider: Provider<GsonConverterFactory>? = null

	internal var providesAppCallAdapterFactoryProvider: Provider<AppCallAdapterFactory>? = null

	internal var providesInterceptorProvider: Provider<Interceptor>? = null

	/**
	 * Two Retrofit providers of the same type sit side by side, told apart only by field, so they
	 * must not be swapped when editing.
	 */
	internal var providesRetrofitProvider: Provider<Retrofit>? = null

	internal var providesServiceProvider: Provider<SoltaLiaService>? = null

	internal var provideMediaSourceFactoryProvider: Provider<MediaSourceFactory>? = null

	internal var providePlayerManagerProvider: Provider<PlayerManager>? = null

	internal var providesContactFormRetrofitProvider: Provider<Retrofit>? = null

	internal var providesContactFormServiceProvider: Provider<MailService>? = null

	init {
		initialize(applicationContextModule, playerLaunchModule)
	}

	private fun initialize(applicationContextModule: ApplicationContextModule,
			playerLaunchModule: PlayerLaunchModule): Unit {
		// DoubleCheck.provider wraps each SwitchingProvider, so its object is created at most once
		// and only when first requested.
		this.provideDatabaseProvider = DoubleCheck.provider(SwitchingProvider<DatabaseProvider>(singletonCImpl, 1))
		this.provideDownloadCacheProvider = DoubleCheck.provider(SwitchingProvider<Cache>(singletonCImpl, 2))
		this.provideDataSourceFactoryProvider =
				DoubleCheck.provider(SwitchingProvider<DataSource.Factory>(singletonCImpl, 3))
		this.provideDownloadExecutorProvider = DoubleCheck.provider(SwitchingProvider<Executor>(singletonCImpl, 4))
		this.provideDownloadManagerProvider =
				DoubleCheck.provider(SwitchingProvider<DownloadManager>(singletonCImpl, 0))
		this.provideAppDatabaseProvider = DoubleCheck.provider(SwitchingProvider<AppDatabase>(singletonCImpl, 7))
		// Created before its delegate so that the download-state chain can refer to it.
		this.centralDownloadHandlerProvider = DelegateFactory()
		// Between the DelegateFactory assignment above and setDelegate below, a get() on
		// centralDownloadHandlerProvider would throw, so nothing in these lines may call get().
		this.downloadedListUseCaseProvider = SwitchingProvider<DownloadedListUseCase>(singletonCImpl, 6)
		// Wrapped in DoubleCheck, so the repository is built once even though it sits inside the
		// cycle.
		this.downloadStateRepositoryProvider =
				DoubleCheck.provider(SwitchingProvider<DownloadStateRepository>(singletonCImpl, 8))
		// Completes the cycle: from here on, get() on centralDownloadHandlerProvider forwards to
		// this cached provider. setDelegate throws if it is called a second time for the same
		// DelegateFactory.
		DelegateFactory.setDelegate(centralDownloadHandlerProvider,
				DoubleCheck.provider(SwitchingProvider<CentralDownloadHandler>(singletonCImpl, 5)))
		this.provideTimerManagerProvider = DoubleCheck.provider(SwitchingProvider<TimerManager>(singletonCImpl, 9))
		this.providesPlayerLaunchDataProvider =
				DoubleCheck.provider(SwitchingProvider<PlayerLaunchData>(singletonCImpl, 10))
		// Because DoubleCheck defers creation, the order of these assignments does not by itself
		// decide when the Gson, Retrofit and service objects are built.
		this.providesGsonProvider = DoubleCheck.provider(SwitchingProvider<Gson>(singletonCImpl, 14))
		this.providesGsonConverterFactoryProvider =
				DoubleCheck.provider(SwitchingProvider<GsonConverterFactory>(singletonCImpl, 13))
		this.providesAppCallAdapterFactoryProvider =
				DoubleCheck.provider(SwitchingProvider<AppCallAdapterFactory>(singletonCImpl, 15))
		this.providesInterceptorProvider = DoubleCheck.provider(SwitchingProvider<Interceptor>(singletonCImpl, 16))
		this.providesRetrofitProvider = DoubleCheck.provider(SwitchingProvider<Retrofit>(singletonCImpl, 12))
		this.providesServiceProvider = DoubleCheck.provider(SwitchingProvider<SoltaLiaService>(singletonCImpl, 11))
		this.provideMediaSourceFactoryProvider =
				DoubleCheck.provider(SwitchingProvider<MediaSourceFactory>(singletonCImpl, 18))
		this.providePlayerManagerProvider = DoubleCheck.provider(SwitchingProvider<PlayerManager>(singletonCImpl, 17))
		this.providesContactFormRetrofitProvider =
				DoubleCheck.provider(SwitchingProvider<Retrofit>(singletonCImpl, 20))
		// The contact-form Retrofit and mail service are kept apart from the main Retrofit and
		// service providers above.
		this.providesContactFormServiceProvider =
				DoubleCheck.provider(SwitchingProvider<MailService>(singletonCImpl, 19))
	}

	/**
	 * Sets the two fields SoltaLiaApp needs and returns the same instance it was given, which is
	 * why callers may ignore the result.
	 */
	@CanIgnoreReturnValue
	private fun injectSoltaLiaApp2(instance: SoltaLiaApp): SoltaLiaApp {
		instance.downloadManager = provideDownloadManagerProvider!!.get()
		// No !! is needed because the lateinit field has a non-null type; it holds the
		// DelegateFactory whose delegate initialize has already set.
		instance.centralDownloadHandler = centralDownloadHandlerProvider.get()
		return instance
	}

	/**
	 * Entry point that performs field injection on the application object; the helper's return
	 * value is discarded.
	 */
	override fun injectSoltaLiaApp(soltaLiaApp: SoltaLiaApp) {
		injectSoltaLiaApp2(soltaLiaApp)
	}

	/**
	 * Starts an activity-retained scope. The returned builder still needs a SavedStateHandleHolder
	 * before build().
	 */
	override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
		return com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCBuilder(singletonCImpl)
	}

	/**
	 * Service scopes are built straight from this component, skipping the retained and activity
	 * layers.
	 */
	override fun serviceComponentBuilder(): ServiceComponentBuilder {
		return com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ServiceCBuilder(singletonCImpl)
	}

	/**
	 * Each call asks the database module for a DAO, passing it the AppDatabase cached by the
	 * DoubleCheck provider.
	 */
	internal fun favoriteVideoDao(): FavoriteVideoDao =
			DatabaseModule_ProvideFavoriteVideoDaoFactory.provideFavoriteVideoDao(provideAppDatabaseProvider!!.get())

	internal fun watchHistoryDao(): WatchHistoryDao =
			DatabaseModule_ProvideWatchHistoryDaoFactory.provideWatchHistoryDao(provideAppDatabaseProvider!!.get())

	internal fun settingsDao(): SettingsDao =
			DatabaseModule_ProvideSettingsDaoFactory.provideSettingsDao(provideAppDatabaseProvider!!.get())

	private fun downloadedVideoDao(): DownloadedVideoDao =
			DatabaseModule_ProvideDownloadedVideoDaoFactory.provideDownloadedVideoDao(provideAppDatabaseProvider!!.get())

	/**
	 * Creates a new repository on every call, wrapping a DAO obtained through the private
	 * downloadedVideoDao.
	 */
	internal fun downloadedListRepository(): DownloadedListRepository =
			DownloadedListRepository(downloadedVideoDao())
	/**
	 * Returns an empty set, so no value is bound for this option in this component.
	 */
	override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()
}
