/*
 * Acts as one Provider class for every view model, picking the constructor by the integer id it
 * was created with. Dependencies marked singleton in the modules, such as the player, the timer
 * and the launch data, come from the root component's provider fields, while use cases are built
 * through the view-model component's methods on each get, so two view models asking for the same
 * use case each get their own call.
 */
package com.zaldedex.soltalia.android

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
import dagger.internal.Provider

/**
 * Builds the view model with the given id, 0 to 14 in the key order of getHiltViewModelMap. Use
 * cases come fresh from the view-model component, shared services from the singleton component.
 */
internal class ViewModelFactoryProvider<T> internal constructor(
		private val singletonCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val viewModelCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewModelCImpl,
		private val id: Int
): Provider<T> {
	/**
	 * Each !! throws NullPointerException when the named singleton provider field has not been
	 * assigned yet.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun get(): T = when (id) {
		// Ids 0 and 7 read the same launch-data provider, and providesPlayerLaunchData is
		// @Singleton, so the download list and the player share one PlayerLaunchData.
		0 -> DownloadListViewModel(singletonCImpl.downloadedListUseCaseProvider!!.get(),
				singletonCImpl.centralDownloadHandlerProvider.get(), singletonCImpl.downloadStateRepositoryProvider!!.get(),
				singletonCImpl.providesPlayerLaunchDataProvider!!.get()) as T
		1 -> FavoritesViewModel(viewModelCImpl.favoriteUseCase()) as T
		2 -> GameListViewModel(viewModelCImpl.gameListUseCase()) as T
		3 -> LiveTvViewModel(viewModelCImpl.liveAddressUseCase(), viewModelCImpl.epgUseCase()) as T
		4 -> MainActivityViewModel(viewModelCImpl.settingsUseCase()) as T
		5 -> MainScreenViewModel(viewModelCImpl.homePageUseCase()) as T
		// Takes no dependencies at all.
		6 -> ParentalControlViewModel() as T
		7 -> PlayerViewModel(singletonCImpl.providePlayerManagerProvider!!.get(),
				singletonCImpl.providesPlayerLaunchDataProvider!!.get(), singletonCImpl.provideTimerManagerProvider!!.get(),
				viewModelCImpl.watchHistoryUseCase()) as T
		8 -> SearchViewModel(viewModelCImpl.combinedSearchUseCase()) as T
		9 -> SettingsViewModel(viewModelCImpl.settingsUseCase()) as T
		// The only view model here that receives the view-model component's SavedStateHandle.
		10 -> ShowDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.combinedDetailUseCase()) as T
		11 -> StaticPagesViewModel(viewModelCImpl.formListUseCase()) as T
		12 -> VideoListViewModel(viewModelCImpl.showListUseCase()) as T
		13 -> VideosViewModel(viewModelCImpl.combinedDetailUseCase()) as T
		// Ids 7 and 14 both call watchHistoryUseCase, and ids 4 and 9 both call settingsUseCase,
		// each through its own call.
		14 -> WatchHistoryViewModel(viewModelCImpl.watchHistoryUseCase()) as T
		else -> throw AssertionError(id)
	}
}
