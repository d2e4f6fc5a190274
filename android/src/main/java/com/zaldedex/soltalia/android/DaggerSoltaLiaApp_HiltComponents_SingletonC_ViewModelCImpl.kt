/*
 * Builds the per-view-model dependency graph. It holds one ViewModelFactoryProvider for each of 15
 * view models, each tagged with an index from 0 to 14, and a map from view-model class names to
 * those providers. Construction runs the field initializers first, and then init calls initialize,
 * which fills all 15 provider fields. getHiltViewModelMap reads those fields, so it works only
 * after construction has finished. The repository and use-case builders create new objects on
 * every call, taking the remote services, DAOs and application context from singletonCImpl. Every
 * repository builder is private, while most use-case builders are internal and so can be reached
 * from outside the class.
 */
package com.zaldedex.soltalia.android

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
import com.zaldedex.soltalia.android.media.player.compose.PlayerViewModel
import com.zaldedex.soltalia.android.ui.features.downloadlist.DownloadListViewModel
import com.zaldedex.soltalia.android.ui.features.favorites.FavoritesViewModel
import com.zaldedex.soltalia.android.ui.features.gamelist.GameListViewModel
import com.zaldedex.soltalia.android.ui.features.gamelist.ParentalControlViewModel
import com.zaldedex.soltalia.android.ui.features.livetv.LiveTvViewModel
import com.zaldedex.soltalia.android.ui.features.mainscreen.MainScreenViewModel
import com.zaldedex.soltalia.android.ui.features.search.SearchViewModel
import com.zaldedex.soltalia.android.ui.features.settings.SettingsViewModel
import com.zaldedex.soltalia.android.ui.features.showdetail.ShowDetailViewModel
import com.zaldedex.soltalia.android.ui.features.staticpages.StaticPagesViewModel
import com.zaldedex.soltalia.android.ui.features.videolist.VideoListViewModel
import com.zaldedex.soltalia.android.ui.features.videos.VideosViewModel
import com.zaldedex.soltalia.android.ui.features.watchhistory.WatchHistoryViewModel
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
			LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, javax.inject.Provider<ViewModel>>(15).put("com.zaldedex.soltalia.android.ui.features.downloadlist.DownloadListViewModel", downloadListViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.favorites.FavoritesViewModel", favoritesViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.gamelist.GameListViewModel", gameListViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.livetv.LiveTvViewModel", liveTvViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.MainActivityViewModel", mainActivityViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.mainscreen.MainScreenViewModel", mainScreenViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.gamelist.ParentalControlViewModel", parentalControlViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.media.player.compose.PlayerViewModel", playerViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.search.SearchViewModel", searchViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.settings.SettingsViewModel", settingsViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.showdetail.ShowDetailViewModel", showDetailViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.staticpages.StaticPagesViewModel", staticPagesViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.videolist.VideoListViewModel", videoListViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.videos.VideosViewModel", videosViewModelProvider as Provider<ViewModel>).put("com.zaldedex.soltalia.android.ui.features.watchhistory.WatchHistoryViewModel", watchHistoryViewModelProvider as Provider<ViewModel>).build())

	/**
	 * Unscoped: each call builds a new repository around the one memoized SoltaLiaService.
	 */
	private fun detailRepository(): DetailRepository =
			DetailRepository(singletonCImpl.providesServiceProvider!!.get())

	/**
	 * Private, and in this class only combinedDetailUseCase calls it, so each combined detail use
	 * case gets its own DetailUseCase and DetailRepository.
	 */
	private fun detailUseCase(): DetailUseCase = DetailUseCase(detailRepository())

	/**
	 * Both combined use cases call this, so each gets its own FavoriteUseCase and
	 * FavoritesRepository.
	 */
	internal fun favoriteUseCase(): FavoriteUseCase = FavoriteUseCase(favoritesRepository())

	/**
	 * favoriteVideoDao on the singleton asks the factory for the DAO again, so each repository
	 * built here may hold a DAO object of its own, all backed by one AppDatabase.
	 */
	private fun favoritesRepository(): FavoritesRepository =
			FavoritesRepository(singletonCImpl.favoriteVideoDao())

	/**
	 * Shares the memoized SoltaLiaService with the other remote repositories, with no caching at
	 * this level.
	 */
	private fun searchRepository(): SearchRepository =
			SearchRepository(singletonCImpl.providesServiceProvider!!.get())

	/**
	 * Only combinedSearchUseCase calls this, so every CombinedSearchUseCase wraps a
	 * SearchRepository of its own.
	 */
	private fun searchUseCase(): SearchUseCase = SearchUseCase(searchRepository())

	/**
	 * The !! succeeds once the singleton component has been constructed, because its init assigns
	 * providesServiceProvider before any child component exists.
	 */
	private fun liveAddressRepository(): LiveAddressRepository =
			LiveAddressRepository(singletonCImpl.providesServiceProvider!!.get())

	/**
	 * Two calls give two LiveAddressUseCase objects with separate repositories, though both reach
	 * the same memoized SoltaLiaService.
	 */
	internal fun liveAddressUseCase(): LiveAddressUseCase = LiveAddressUseCase(liveAddressRepository())

	/**
	 * Follows the same pattern as liveAddressRepository: a new wrapper around the memoized remote
	 * service on each call.
	 */
	private fun homePageRepository(): HomePageRepository =
			HomePageRepository(singletonCImpl.providesServiceProvider!!.get())

	/**
	 * Each call makes a new HomePageUseCase and HomePageRepository, so no state is shared between
	 * callers at this level.
	 */
	internal fun homePageUseCase(): HomePageUseCase = HomePageUseCase(homePageRepository())

	/**
	 * Uses the same SoltaLiaService instance as the other remote repositories, so all of them
	 * share one Retrofit client.
	 */
	private fun showListRepository(): ShowListRepository =
			ShowListRepository(singletonCImpl.providesServiceProvider!!.get())

	/**
	 * Unscoped: a caller that needs one instance across calls has to keep the result itself.
	 */
	internal fun showListUseCase(): ShowListUseCase =
			ShowListUseCase(showListRepository())

	/**
	 * Reads the singleton's providesServiceProvider directly, without a cached copy in this
	 * component.
	 */
	private fun gameListRepository(): GameListRepository =
			GameListRepository(singletonCImpl.providesServiceProvider!!.get())

	/**
	 * Like the other remote use cases, this builds a new GameListRepository underneath on every
	 * call.
	 */
	internal fun gameListUseCase(): GameListUseCase =
			GameListUseCase(gameListRepository())

	/**
	 * EPG data goes through the same SoltaLiaService as the detail, search and show repositories.
	 */
	private fun epgRepository(): EpgRepository =
			EpgRepository(singletonCImpl.providesServiceProvider!!.get())

	/**
	 * Every call makes a new EpgUseCase, with no memoization in this component.
	 */
	internal fun epgUseCase(): EpgUseCase =
			EpgUseCase(epgRepository())

	/**
	 * Uses the DAO from the shared AppDatabase and builds a new repository per call.
	 */
	private fun settingsRepository(): SettingsRepository =
			SettingsRepository(singletonCImpl.settingsDao())

	/**
	 * Reads local settings through the shared AppDatabase rather than any remote service, so it
	 * does not depend on the Retrofit providers.
	 */
	internal fun settingsUseCase(): SettingsUseCase = SettingsUseCase(settingsRepository())

	/**
	 * Uses the application context, which lives as long as the singleton component, rather than an
	 * activity context.
	 */
	private fun watchHistoryRepository(): WatchHistoryRepository =
			WatchHistoryRepository(singletonCImpl.watchHistoryDao(),
			ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))

	/**
	 * Each call passes a new WatchHistoryRepository, built from a fresh DAO request and the
	 * application context.
	 */
	internal fun watchHistoryUseCase(): WatchHistoryUseCase =
			WatchHistoryUseCase(watchHistoryRepository())

	/**
	 * The detail and favorite parts are fresh on each call. downloadedListUseCaseProvider is not
	 * memoized in the singleton component either.
	 */
	internal fun combinedDetailUseCase(): CombinedDetailUseCase = CombinedDetailUseCase(detailUseCase(),
			favoriteUseCase(), singletonCImpl.downloadedListUseCaseProvider!!.get())

	/**
	 * Shaped like combinedDetailUseCase. Its FavoriteUseCase is separate from the one in any
	 * CombinedDetailUseCase, and the downloaded-list use case is fetched again through its
	 * non-memoized provider.
	 */
	internal fun combinedSearchUseCase(): CombinedSearchUseCase = CombinedSearchUseCase(searchUseCase(),
			favoriteUseCase(), singletonCImpl.downloadedListUseCaseProvider!!.get())

	/**
	 * MailService comes from the contact-form Retrofit, not the one behind SoltaLiaService.
	 */
	private fun formListRepository(): FormListRepository =
			FormListRepository(singletonCImpl.providesContactFormServiceProvider!!.get())

	/**
	 * Contact-form calls go through MailService, so this path relies on
	 * providesContactFormRetrofitProvider and not on the main Retrofit.
	 */
	internal fun formListUseCase(): FormListUseCase =
			FormListUseCase(formListRepository())

	/**
	 * Indexes 0 to 14 follow the key order of getHiltViewModelMap. That map and getViewModelKeys
	 * list the same 15 class names.
	 */
	private fun initialize(savedStateHandle: SavedStateHandle, viewModelLifecycle: ViewModelLifecycle):
			Unit {
		// Index 0 pairs with the first key in getHiltViewModelMap. These providers are not wrapped
		// in DoubleCheck here, unlike those in the singleton component.
		this.downloadListViewModelProvider = ViewModelFactoryProvider<DownloadListViewModel>(singletonCImpl, viewModelCImpl, 0)
		this.favoritesViewModelProvider = ViewModelFactoryProvider<FavoritesViewModel>(singletonCImpl, viewModelCImpl, 1)
		this.gameListViewModelProvider = ViewModelFactoryProvider<GameListViewModel>(singletonCImpl, viewModelCImpl, 2)
		this.liveTvViewModelProvider = ViewModelFactoryProvider<LiveTvViewModel>(singletonCImpl, viewModelCImpl, 3)
		// MainActivityViewModel sits in the root package, unlike the other view models under
		// ui.features, but it still takes the fifth slot, index 4, in the same order.
		this.mainActivityViewModelProvider =
				ViewModelFactoryProvider<MainActivityViewModel>(singletonCImpl, viewModelCImpl, 4)
		this.mainScreenViewModelProvider = ViewModelFactoryProvider<MainScreenViewModel>(singletonCImpl, viewModelCImpl, 5)
		// ParentalControlViewModel shares the gamelist package with GameListViewModel but has a
		// provider and index of its own, 6.
		this.parentalControlViewModelProvider = ViewModelFactoryProvider<ParentalControlViewModel>(singletonCImpl, viewModelCImpl, 6)
		// Worked example: index 7 is the eighth entry, and PlayerViewModel is also the eighth key
		// put into getHiltViewModelMap.
		this.playerViewModelProvider = ViewModelFactoryProvider<PlayerViewModel>(singletonCImpl, viewModelCImpl, 7)
		this.searchViewModelProvider = ViewModelFactoryProvider<SearchViewModel>(singletonCImpl, viewModelCImpl, 8)
		this.settingsViewModelProvider = ViewModelFactoryProvider<SettingsViewModel>(singletonCImpl, viewModelCImpl, 9)
		this.showDetailViewModelProvider = ViewModelFactoryProvider<ShowDetailViewModel>(singletonCImpl, viewModelCImpl, 10)
		this.staticPagesViewModelProvider = ViewModelFactoryProvider<StaticPagesViewModel>(singletonCImpl, viewModelCImpl, 11)
		this.videoListViewModelProvider = ViewModelFactoryProvider<VideoListViewModel>(singletonCImpl, viewModelCImpl, 12)
		this.videosViewModelProvider = ViewModelFactoryProvider<VideosViewModel>(singletonCImpl, viewModelCImpl, 13)
		// Index 14 is the last of 15. A new view model needs a new field, index, map entry and key
		// in getViewModelKeys, and the expected size of 15 in both map builders must change with
		// it.
		this.watchHistoryViewModelProvider = ViewModelFactoryProvider<WatchHistoryViewModel>(singletonCImpl, viewModelCImpl, 14)
	}

  /**
   * These fields must stay above the init block. Their null initializers run in source order and
   * would erase what initialize assigns.
   */
  private var downloadListViewModelProvider: Provider<DownloadListViewModel>? =
			null
	
	/**
	 * Each of these fields holds null until initialize runs, and getHiltViewModelMap casts each
	 * one to Provider<ViewModel>, so that map can be built only after init.
	 */
	private var favoritesViewModelProvider: Provider<FavoritesViewModel>? =
			null
	
	private var gameListViewModelProvider: Provider<GameListViewModel>? =
			null
	
	private var liveTvViewModelProvider: Provider<LiveTvViewModel>? =
			null
	
	/**
	 * Kept nullable rather than lateinit, so reads elsewhere would need casts or !!, as
	 * getHiltViewModelMap does with its casts.
	 */
	private var mainActivityViewModelProvider: Provider<MainActivityViewModel>? = null
	
	private var mainScreenViewModelProvider: Provider<MainScreenViewModel>? =
			null
	
	private var parentalControlViewModelProvider: Provider<ParentalControlViewModel>? = null
	
	/**
	 * PlayerViewModel comes from the media.player.compose package, yet it is registered the same
	 * way as the screen view models.
	 */
	private var playerViewModelProvider: Provider<PlayerViewModel>? = null
	
	private var searchViewModelProvider: Provider<SearchViewModel>? = null
	
	private var settingsViewModelProvider: Provider<SettingsViewModel>? =
			null
	
	private var showDetailViewModelProvider: Provider<ShowDetailViewModel>? =
			null
	
	private var staticPagesViewModelProvider: Provider<StaticPagesViewModel>? = null
	
	private var videoListViewModelProvider: Provider<VideoListViewModel>? =
			null
	
	private var videosViewModelProvider: Provider<VideosViewModel>? =
			null
	
	/**
	 * The last provider field, so the init block below follows every field initializer as
	 * required.
	 */
	private var watchHistoryViewModelProvider: Provider<WatchHistoryViewModel>? = null

	/**
	 * Runs last, so every provider field and viewModelCImpl is already initialized.
	 */
	init {
		// Receives the constructor parameters. savedStateHandle is also kept as an internal
		// property, while viewModelLifecycle is reached only through this call.
		initialize(savedStateHandle, viewModelLifecycle)
	}
}
