/*
 * Declares the ViewModel-scoped subcomponent, which ActivityRetainedC creates through its Builder.
 * Its fifteen binds modules, one per Hilt ViewModel, and the HiltViewModelFactory wrapper module
 * fill the map of ViewModel providers. The factories entry point exposes that map, which
 * HiltViewModelFactory reads to build the ViewModel a screen asks for.
 */
package com.zaldedex.soltalia.android;

import com.zaldedex.soltalia.android.media.player.compose.PlayerViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.downloadlist.DownloadListViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.favorites.FavoritesViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.gamelist.GameListViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.gamelist.ParentalControlViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.livetv.LiveTvViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.mainscreen.MainScreenViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.search.SearchViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.settings.SettingsViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.showdetail.ShowDetailViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.staticpages.StaticPagesViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.videolist.VideoListViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.videos.VideosViewModel_HiltModules$BindsModule;
import com.zaldedex.soltalia.android.ui.features.watchhistory.WatchHistoryViewModel_HiltModules$BindsModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Each binds module here pairs with the key module of the same ViewModel listed in
 * ActivityRetainedC, so adding a ViewModel means one entry in each list.
 */
@Subcomponent(
modules = {
  DownloadListViewModel_HiltModules$BindsModule.class,
  FavoritesViewModel_HiltModules$BindsModule.class,
  GameListViewModel_HiltModules$BindsModule.class,
  HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
  LiveTvViewModel_HiltModules$BindsModule.class,
  MainActivityViewModel_HiltModules$BindsModule.class,
  MainScreenViewModel_HiltModules$BindsModule.class,
  ParentalControlViewModel_HiltModules$BindsModule.class,
  PlayerViewModel_HiltModules$BindsModule.class,
  SearchViewModel_HiltModules$BindsModule.class,
  SettingsViewModel_HiltModules$BindsModule.class,
  ShowDetailViewModel_HiltModules$BindsModule.class,
  StaticPagesViewModel_HiltModules$BindsModule.class,
  VideoListViewModel_HiltModules$BindsModule.class,
  VideosViewModel_HiltModules$BindsModule.class,
  WatchHistoryViewModel_HiltModules$BindsModule.class
}
)
@ViewModelScoped
public abstract class SoltaLiaApp_HiltComponents$ViewModelC implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
  // A fresh ViewModelC is built through this Builder for each ViewModel, so @ViewModelScoped
  // bindings are shared only within that one ViewModel.
  @Subcomponent.Builder
  public interface Builder extends ViewModelComponentBuilder {
  }
}
