/*
 * Declares the component types of the app's graph, one per scope, each an abstract class that
 * combines the scope interface with the entry points and injectors that scope serves. The
 * entry-point supertypes are how each component manager reaches the builder of the next component
 * down: SingletonC gives out activity-retained and service builders, ActivityRetainedC activity
 * builders, ActivityC fragment and view builders, and FragmentC view-with-fragment builders.
 */
package com.zaldedex.soltalia.android

import com.zaldedex.soltalia.android.media.download.VideoDownloadService_GeneratedInjector
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The outer class of the kept SoltaLiaApp_HiltComponents$X Java files. Each nested class here has
 * the binary name of one of them, which is how the Kotlin components reach them by their nested
 * names. The build drops the class files compiled from these declarations before javac compiles the
 * kept Java files into the same names, so each declaration must keep the supertypes and members of
 * its Java file.
 */
class SoltaLiaApp_HiltComponents private constructor() {
	/**
	 * Implements SoltaLiaApp_GeneratedInjector, the type Hilt_SoltaLiaApp casts its component to
	 * before injecting the application.
	 */
	abstract class SingletonC : SoltaLiaApp_GeneratedInjector,
			FragmentGetContextFix.FragmentGetContextFixEntryPoint,
			HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
			ServiceComponentManager.ServiceComponentBuilderEntryPoint,
			SingletonComponent,
			GeneratedComponent

	/**
	 * Exposes the activity builder and the ActivityRetainedLifecycle to the activity component
	 * manager; one instance outlives configuration changes of its activity.
	 */
	abstract class ActivityRetainedC : ActivityRetainedComponent,
			ActivityComponentManager.ActivityComponentBuilderEntryPoint,
			HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
			GeneratedComponent {
		/**
		 * Each nested Builder only extends the library builder for its scope, so the managers
		 * create components through those library types.
		 */
		interface Builder : ActivityRetainedComponentBuilder
	}

	/**
	 * Implements MainActivity_GeneratedInjector, matching the cast in Hilt_MainActivity.inject,
	 * and DefaultViewModelFactories.ActivityEntryPoint, which getDefaultViewModelProviderFactory
	 * relies on; removing either supertype makes that cast fail at run time.
	 */
	abstract class ActivityC : MainActivity_GeneratedInjector,
			ActivityComponent,
			DefaultViewModelFactories.ActivityEntryPoint,
			HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
			FragmentComponentManager.FragmentComponentBuilderEntryPoint,
			ViewComponentManager.ViewComponentBuilderEntryPoint,
			GeneratedComponent {
		interface Builder : ActivityComponentBuilder
	}

	/**
	 * Serves fragments' default view-model factories and gives out builders for views created with
	 * a fragment.
	 */
	abstract class FragmentC : FragmentComponent,
			DefaultViewModelFactories.FragmentEntryPoint,
			ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
			GeneratedComponent {
		interface Builder : FragmentComponentBuilder
	}

	/**
	 * Implements VideoDownloadService_GeneratedInjector, matching the cast in
	 * Hilt_VideoDownloadService.inject.
	 */
	abstract class ServiceC : VideoDownloadService_GeneratedInjector,
			ServiceComponent,
			GeneratedComponent {
		interface Builder : ServiceComponentBuilder
	}

	/**
	 * Neither view component gives out further builders, so they end their branches of the tree.
	 */
	abstract class ViewC : ViewComponent,
			GeneratedComponent {
		interface Builder : ViewComponentBuilder
	}

	/**
	 * Its ViewModelFactoriesEntryPoint is where HiltViewModelFactory finds the map of view-model
	 * providers built by ViewModelFactoryProvider.
	 */
	abstract class ViewModelC : ViewModelComponent,
			HiltViewModelFactory.ViewModelFactoriesEntryPoint,
			GeneratedComponent {
		interface Builder : ViewModelComponentBuilder
	}

	abstract class ViewWithFragmentC : ViewWithFragmentComponent,
			GeneratedComponent {
		interface Builder : ViewWithFragmentComponentBuilder
	}
}
