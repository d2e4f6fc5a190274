/*
 * Gathers the SavedStateHandle and ViewModelLifecycle for one view-model component and builds it
 * under the singleton and activity-retained components. Both setters must be called, in any order,
 * before build(). Each check in build() throws for whichever value is still unset, with the handle
 * checked first.
 */
package com.zaldedex.soltalia.android

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.internal.Preconditions

/**
 * ActivityCImpl creates this builder with only its two parent components, leaving the activity
 * scope out.
 */
internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewModelCBuilder internal constructor(
		private val singletonCImpl: com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val activityRetainedCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl
): SoltaLiaApp_HiltComponents.ViewModelC.Builder {
	private var savedStateHandle: SavedStateHandle? = null

	private var viewModelLifecycle: ViewModelLifecycle? = null

	override fun savedStateHandle(handle: SavedStateHandle):
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewModelCBuilder {
		this.savedStateHandle = Preconditions.checkNotNull(handle)
		return this
	}

	override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle):
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewModelCBuilder {
		this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
		return this
	}

	override fun build(): SoltaLiaApp_HiltComponents.ViewModelC {
		Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
		Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
		// Returns a new component each time the builder is built.
		return com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewModelCImpl(singletonCImpl,
				activityRetainedCImpl, savedStateHandle!!, viewModelLifecycle!!)
	}
}
