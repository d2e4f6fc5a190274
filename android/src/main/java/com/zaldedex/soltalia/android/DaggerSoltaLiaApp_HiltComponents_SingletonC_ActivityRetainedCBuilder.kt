/*
 * Gathers the SavedStateHandleHolder needed for an activity-retained component, then builds that
 * component on top of the singleton component. savedStateHandleHolder() has to be called first.
 * checkNotNull rejects a null holder when it is passed in, and build() throws through
 * checkBuilderRequirement if the holder was never set.
 */
package com.zaldedex.soltalia.android

import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.Preconditions

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCBuilder internal
		constructor(private val singletonCImpl:
		com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl
):
		SoltaLiaApp_HiltComponents.ActivityRetainedC.Builder {
	private var savedStateHandleHolder: SavedStateHandleHolder? = null

	override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder):
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCBuilder
			{
		this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
		return this
	}

	override fun build(): SoltaLiaApp_HiltComponents.ActivityRetainedC {
		Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
		return com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl(singletonCImpl,
				savedStateHandleHolder!!)
	}
}
