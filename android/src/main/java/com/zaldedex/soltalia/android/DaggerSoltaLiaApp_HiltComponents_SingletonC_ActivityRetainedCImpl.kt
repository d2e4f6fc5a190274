/*
 * Holds the scope that sits between the singleton component and each activity component. It keeps
 * one cached ActivityRetainedLifecycle and hands out activity builders linked to itself. The
 * lifecycle provider is filled by initialize from the init block, so it is set before any member
 * can be called and the !! in getActivityRetainedLifecycle finds it assigned.
 */
package com.zaldedex.soltalia.android

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.DoubleCheck
import dagger.internal.Provider

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl internal constructor(
		private val singletonCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		savedStateHandleHolder: SavedStateHandleHolder
): SoltaLiaApp_HiltComponents.ActivityRetainedC() {
	private var provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle>? = null

	private val activityRetainedCImpl:
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl = this

	init {
		initialize(savedStateHandleHolder)
	}

	override fun activityComponentBuilder(): ActivityComponentBuilder {
		return com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCBuilder(singletonCImpl,
				activityRetainedCImpl)
	}

	override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
			provideActivityRetainedLifecycleProvider!!.get()

	private fun initialize(savedStateHandleHolder: SavedStateHandleHolder): Unit {
		// DoubleCheck makes every get() return the lifecycle object created on the first call, so
		// getActivityRetainedLifecycle gives the same object for this component's whole life.
		this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedLifecycleProvider())
	}
}
