package com.zaldedex.soltalia.android

import R.k
import R.m
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import com.zaldedex.soltalia.android.data.repository.DetailRepository
import com.zaldedex.soltalia.android.data.repository.EpgRepository
import com.zaldedex.soltalia.android.data.repository.FavoritesRepository
import com.zaldedex.soltalia.android.data.repository.FormListRepository
import com.zaldedex.soltalia.android.data.repository.GameListRepository
import com.zaldedex.soltalia.android.data.repository.HomePageRepository
import com.zaldedex.soltalia.android.data.repository.LiveAddressRepository
import com.zaldedex.soltalia.android.data.repository.SearchRepository
import com.zaldedex.soltalia.android.data.repository.SettingsRepository
import com.zaldedex.soltalia.android.data.repository.ShowListRepository
import com.zaldedex.soltalia.android.data.repository.WatchHistoryRepository
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider
import usecase.CombinedDetailUseCase
import usecase.CombinedSearchUseCase
import usecase.DetailUseCase
import usecase.EpgUseCase
import usecase.FavoriteUseCase
import usecase.FormListUseCase
import usecase.GameListUseCase
import usecase.HomePageUseCase
import usecase.LiveAddressUseCase
import usecase.SearchUseCase
import usecase.SettingsUseCase
import usecase.ShowListUseCase
import usecase.WatchHistoryUseCase

/**
 * Repositories and use cases here are unscoped, so each call builds new ones. Services, DAOs and
 * the downloaded-list use case come from the singleton component.
 */
internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewModelCImpl internal constructor(
		private val singletonCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val activityRetainedCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
		internal val savedStateHandle: SavedStateHandle,
		viewModelLifecycle: ViewModelLifecycle
): SoltaLiaApp_HiltComponents.ViewModelC() {
	/**
	 * This alias is handed to every ViewModelFactoryProvider. It is declared above init so it is
	 * set when initialize runs.
	 */
	private val viewModelCImpl:
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewModelCImpl = this

	/**
	 * Empty, so no view model here uses assisted injection, and all 15 go through
	 * getHiltViewModelMap.
	 */
	override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

	// Keys are the class names of the view models, resolved lazily by LazyClassKeyMap.
	override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
			LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, javax.inject.Provider<ViewModel>>(15).put("O.o", downloadListViewModelProvider as Provider<ViewModel>).put("P.l", favoritesViewModelProvider as Provider<ViewModel>).put("R.k", gameListViewModelProvider as Provider<ViewModel>).put("T.p", liveTvViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.m", mainActivityViewModelProvider as Provider<ViewModel>).put("U.m", mainScreenViewModelProvider as Provider<ViewModel>).put("R.m", parentalControlViewModelProvider as Provider<ViewModel>).put("F.z", playerViewModelProvider as Provider<ViewModel>).put("W.z", searchViewModelProvider as Provider<ViewModel>).put("X.v", settingsViewModelProvider as Provider<ViewModel>).put("Y.x", showDetailViewModelProvider as Provider<ViewModel>).put("a0.m", staticPagesViewModelProvider as Provider<ViewModel>).put("b0.i", videoListViewModelProvider as Provider<ViewModel>).put("c0.o", videosViewModelProvider as Provider<ViewModel>).put("d0.m", watchHistoryViewModelProvider as Provider<ViewModel>).build())

	/**
	 * Unscoped: each call builds a new repository around the one memoized SoltaLiaService.
	 */
	private fun detailRepository(): DetailRepository =
			DetailRepository(singletonCImpl.providesServiceProvider!!.get())

	private fun detailUseCase(): DetailUseCase = DetailUseCase(detailRepository())

	/**
	 * Both combined use cases call this, so each gets its own FavoriteUseCase and
	 * FavoritesRepository.
	 */
	internal fun favoriteUseCase(): FavoriteUseCase = FavoriteUseCase(favoritesRepository())

	private fun favoritesRepository(): FavoritesRepository =
			FavoritesRepository(singletonCImpl.favoriteVideoDao())

	/**
	 * Shares the memoized SoltaLiaService with the other remote repositories, with no caching at
	 * this level.
	 */
	private fun searchRepository(): SearchRepository =
			SearchRepository(singletonCImpl.providesServiceProvider!!.get())

	private fun searchUseCase(): SearchUseCase = SearchUseCase(searchRepository())

	private fun liveAddressRepository(): LiveAddressRepository =
			LiveAddressRepository(singletonCImpl.providesServiceProvider!!.get())

	internal fun liveAddressUseCase(): LiveAddressUseCase = LiveAddressUseCase(liveAddressRepository())

	private fun homePageRepository(): HomePageRepository =
			HomePageRepository(singletonCImpl.providesServiceProvider!!.get())

	internal fun homePageUseCase(): HomePageUseCase = HomePageUseCase(homePageRepository())

	private fun showListRepository(): ShowListRepository =
			ShowListRepository(singletonCImpl.providesServiceProvider!!.get())

	internal fun showListUseCase(): ShowListUseCase =
			ShowListUseCase(showListRepository())

	private fun gameListRepository(): GameListRepository =
			GameListRepository(singletonCImpl.providesServiceProvider!!.get())

	internal fun gameListUseCase(): GameListUseCase =
			GameListUseCase(gameListRepository())

	private fun epgRepository(): EpgRepository =
			EpgRepository(singletonCImpl.providesServiceProvider!!.get())

	internal fun epgUseCase(): EpgUseCase =
			EpgUseCase(epgRepository())

	/**
	 * Uses the DAO from the shared AppDatabase and builds a new repository per call.
	 */
	private fun settingsRepository(): SettingsRepository =
			SettingsRepository(singletonCImpl.settingsDao())

	internal fun settingsUseCase(): SettingsUseCase = SettingsUseCase(settingsRepository())

	/**
	 * Uses the application context, which lives as long as the singleton component, rather than an
	 * activity context.
	 */
	private fun watchHistoryRepository(): WatchHistoryRepository =
			WatchHistoryRepository(singletonCImpl.watchHistoryDao(),
			ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))

	internal fun watchHistoryUseCase(): WatchHistoryUseCase =
			WatchHistoryUseCase(watchHistoryRepository())

	/**
	 * The detail and favorite parts are fresh on each call. downloadedListUseCaseProvider is not
	 * memoized in the singleton component either.
	 */
	internal fun combinedDetailUseCase(): CombinedDetailUseCase = CombinedDetailUseCase(detailUseCase(),
			favoriteUseCase(), singletonCImpl.downloadedListUseCaseProvider!!.get())

	internal fun combinedSearchUseCase(): CombinedSearchUseCase = CombinedSearchUseCase(searchUseCase(),
			favoriteUseCase(), singletonCImpl.downloadedListUseCaseProvider!!.get())

	/**
	 * MailService comes from the contact-form Retrofit, not the one behind SoltaLiaService.
	 */
	private fun formListRepository(): FormListRepository =
			FormListRepository(singletonCImpl.providesContactFormServiceProvider!!.get())

	internal fun formListUseCase(): FormListUseCase =
			FormListUseCase(formListRepository())

	/**
	 * Indexes 0 to 14 follow the key order of getHiltViewModelMap. That map and getViewModelKeys
	 * list the same 15 class names.
	 */
	private fun initialize(savedStateHandle: SavedStateHandle, viewModelLifecycle: ViewModelLifecycle):
			Unit {
		this.downloadListViewModelProvider = ViewModelFactoryProvider<O.o>(singletonCImpl, viewModelCImpl, 0)
		this.favoritesViewModelProvider = ViewModelFactoryProvider<P.l>(singletonCImpl, viewModelCImpl, 1)
		// `k` resolves through the import R.k, matching the key "R.k".
		this.gameListViewModelProvider = ViewModelFactoryProvider<k>(singletonCImpl, viewModelCImpl, 2)
		this.liveTvViewModelProvider = ViewModelFactoryProvider<T.p>(singletonCImpl, viewModelCImpl, 3)
		this.mainActivityViewModelProvider =
				ViewModelFactoryProvider<com.zaldedex.soltalia.android.m>(singletonCImpl, viewModelCImpl, 4)
		this.mainScreenViewModelProvider = ViewModelFactoryProvider<U.m>(singletonCImpl, viewModelCImpl, 5)
		// `m` resolves through the import R.m, not U.m or another m, matching the key "R.m".
		this.parentalControlViewModelProvider = ViewModelFactoryProvider<m>(singletonCImpl, viewModelCImpl, 6)
		this.playerViewModelProvider = ViewModelFactoryProvider<F.z>(singletonCImpl, viewModelCImpl, 7)
		this.searchViewModelProvider = ViewModelFactoryProvider<W.z>(singletonCImpl, viewModelCImpl, 8)
		this.settingsViewModelProvider = ViewModelFactoryProvider<X.v>(singletonCImpl, viewModelCImpl, 9)
		this.showDetailViewModelProvider = ViewModelFactoryProvider<Y.x>(singletonCImpl, viewModelCImpl, 10)
		this.staticPagesViewModelProvider = ViewModelFactoryProvider<a0.m>(singletonCImpl, viewModelCImpl, 11)
		this.videoListViewModelProvider = ViewModelFactoryProvider<b0.i>(singletonCImpl, viewModelCImpl, 12)
		this.videosViewModelProvider = ViewModelFactoryProvider<c0.o>(singletonCImpl, viewModelCImpl, 13)
		this.watchHistoryViewModelProvider = ViewModelFactoryProvider<d0.m>(singletonCImpl, viewModelCImpl, 14)
	}

  /**
   * These fields must stay above the init block. Their null initializers run in source order and
   * would erase what initialize assigns.
   */
  private var downloadListViewModelProvider: Provider<O.o>? =
			null
	
	private var favoritesViewModelProvider: Provider<P.l>? =
			null
	
	private var gameListViewModelProvider: Provider<k>? =
			null
	
	private var liveTvViewModelProvider: Provider<T.p>? =
			null
	
	private var mainActivityViewModelProvider: Provider<com.zaldedex.soltalia.android.m>? = null
	
	private var mainScreenViewModelProvider: Provider<U.m>? =
			null
	
	private var parentalControlViewModelProvider: Provider<m>? = null
	
	private var playerViewModelProvider: Provider<F.z>? = null
	
	private var searchViewModelProvider: Provider<W.z>? = null
	
	private var settingsViewModelProvider: Provider<X.v>? =
			null
	
	private var showDetailViewModelProvider: Provider<Y.x>? =
			null
	
	private var staticPagesViewModelProvider: Provider<a0.m>? = null
	
	private var videoListViewModelProvider: Provider<b0.i>? =
			null
	
	private var videosViewModelProvider: Provider<c0.o>? =
			null
	
	private var watchHistoryViewModelProvider: Provider<d0.m>? = null

	/**
	 * Runs last, so every provider field and viewModelCImpl is already initialized.
	 */
	init {
		initialize(savedStateHandle, viewModelLifecycle)
	}
}
