/*
 * Declares the subcomponent that lives across an activity's configuration changes, sitting between
 * SingletonC and ActivityC. It carries one key module per Hilt ViewModel plus Hilt's lifecycle and
 * SavedStateHandle wrapper modules. Through its two builder modules it creates ActivityC and
 * ViewModelC. The entry points it implements let Hilt obtain an ActivityC builder and the retained
 * lifecycle from it.
 */
package com.zaldedex.soltalia.android;

import com.zaldedex.soltalia.android.media.player.compose.PlayerViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.downloadlist.DownloadListViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.favorites.FavoritesViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.gamelist.GameListViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.gamelist.ParentalControlViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.livetv.LiveTvViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.mainscreen.MainScreenViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.search.SearchViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.settings.SettingsViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.showdetail.ShowDetailViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.staticpages.StaticPagesViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.videolist.VideoListViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.videos.VideosViewModel_HiltModules$KeyModule;
import com.zaldedex.soltalia.android.ui.features.watchhistory.WatchHistoryViewModel_HiltModules$KeyModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fifteen ViewModel key modules here, from DownloadListViewModel to WatchHistoryViewModel,
 * pair one-to-one with the fifteen binds modules of the same ViewModels listed in ViewModelC, so
 * adding a ViewModel means one entry in each list. Because ViewModelCBuilderModule sits here
 * rather than in ActivityC, ViewModel components hang off the retained component and so outlive an
 * activity being recreated.
 */
@Subcomponent(
modules = {
  DownloadListViewModel_HiltModules$KeyModule.class,
  FavoritesViewModel_HiltModules$KeyModule.class,
  GameListViewModel_HiltModules$KeyModule.class,
  HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
  HiltWrapper_SavedStateHandleModule.class,
  LiveTvViewModel_HiltModules$KeyModule.class,
  MainActivityViewModel_HiltModules$KeyModule.class,
  MainScreenViewModel_HiltModules$KeyModule.class,
  ParentalControlViewModel_HiltModules$KeyModule.class,
  PlayerViewModel_HiltModules$KeyModule.class,
  SearchViewModel_HiltModules$KeyModule.class,
  SettingsViewModel_HiltModules$KeyModule.class,
  ShowDetailViewModel_HiltModules$KeyModule.class,
  StaticPagesViewModel_HiltModules$KeyModule.class,
  SoltaLiaApp_HiltComponents$ActivityCBuilderModule.class,
  SoltaLiaApp_HiltComponents$ViewModelCBuilderModule.class,
  VideoListViewModel_HiltModules$KeyModule.class,
  VideosViewModel_HiltModules$KeyModule.class,
  WatchHistoryViewModel_HiltModules$KeyModule.class
}
)
@ActivityRetainedScoped
public abstract class SoltaLiaApp_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {
  // SingletonC creates this subcomponent through this Builder, once per retained activity scope;
  // ActivityC and ViewModelC are then built from the resulting instance.
  @Subcomponent.Builder
  public interface Builder extends ActivityRetainedComponentBuilder {
  }
}
