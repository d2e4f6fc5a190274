/*
 * Acts as the per-activity injection scope. It fills MainActivity's fields and hands out builders
 * for fragment, view and view-model scopes, each made from the same singleton and
 * activity-retained components plus, for fragments and views, this activity component. The objects
 * it injects come from providers held by the singleton component, so they are not created per
 * activity. The view-model factory pairs the set of known view-model keys with a fresh view-model
 * builder on every call.
 */
package com.zaldedex.soltalia.android

import android.app.Activity
import com.google.common.collect.ImmutableMap
import com.google.errorprone.annotations.CanIgnoreReturnValue
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.LazyClassKeyMap

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCImpl internal constructor(
		private val singletonCImpl: com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val activityRetainedCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
		activity: Activity
): SoltaLiaApp_HiltComponents.ActivityC() {
	/**
	 * Self-reference passed to the fragment and view builders so their components can reach this
	 * activity's scope.
	 */
	private val activityCImpl:
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCImpl = this

	override fun injectMainActivity(activity: MainActivity) {
		injectMainActivity2(activity)
	}

	@CanIgnoreReturnValue
	private fun injectMainActivity2(instance: MainActivity): MainActivity {
		// The timer manager comes from a DoubleCheck provider in the singleton component, so every
		// MainActivity receives the same instance. The !! relies on the singleton's initialize
		// having run, which its init block ensures.
		instance.timerManager = singletonCImpl.provideTimerManagerProvider!!.get()
		return instance
	}

	override fun fragmentComponentBuilder(): FragmentComponentBuilder =
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_FragmentCBuilder(singletonCImpl,
					activityRetainedCImpl, activityCImpl)

	/**
	 * Builds a new factory object on each call; nothing is cached here. FragmentCImpl delegates to
	 * this method, so fragments see the same keys. The key map holds 15 entries, matching the
	 * expected size given to the map builder, so adding a view model means adding a key there.
	 */
	override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))
	}

	// Keys are the class names of the view models that Hilt can create.
	override fun getViewModelKeys(): Map<Class<*>, Boolean> = LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, Boolean>(15).put("com.zaldedex.soltalia.android.ui.features.downloadlist.DownloadListViewModel", true).put("com.zaldedex.soltalia.android.ui.features.favorites.FavoritesViewModel", true).put("com.zaldedex.soltalia.android.ui.features.gamelist.GameListViewModel", true).put("com.zaldedex.soltalia.android.ui.features.livetv.LiveTvViewModel", true).put("com.zaldedex.soltalia.android.MainActivityViewModel", true).put("com.zaldedex.soltalia.android.ui.features.mainscreen.MainScreenViewModel", true).put("com.zaldedex.soltalia.android.ui.features.gamelist.ParentalControlViewModel", true).put("com.zaldedex.soltalia.android.media.player.compose.PlayerViewModel", true).put("com.zaldedex.soltalia.android.ui.features.search.SearchViewModel", true).put("com.zaldedex.soltalia.android.ui.features.settings.SettingsViewModel", true).put("com.zaldedex.soltalia.android.ui.features.showdetail.ShowDetailViewModel", true).put("com.zaldedex.soltalia.android.ui.features.staticpages.StaticPagesViewModel", true).put("com.zaldedex.soltalia.android.ui.features.videolist.VideoListViewModel", true).put("com.zaldedex.soltalia.android.ui.features.videos.VideosViewModel", true).put("com.zaldedex.soltalia.android.ui.features.watchhistory.WatchHistoryViewModel", true).build())

	/**
	 * Unlike the fragment and view builders, this one is not given the activity component, so
	 * nothing from this activity scope reaches a view-model component through it.
	 */
	override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewModelCBuilder(singletonCImpl,
					activityRetainedCImpl)

	override fun viewComponentBuilder(): ViewComponentBuilder =
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewCBuilder(singletonCImpl,
					activityRetainedCImpl, activityCImpl)
}
