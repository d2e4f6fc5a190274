/*
 * Takes the View for a view-scoped component and builds it under the singleton, activity-retained
 * and activity components, with no fragment scope. view() must be called before build().
 * checkNotNull rejects a null view when it is passed, and checkBuilderRequirement makes build()
 * throw if none was set.
 */
package com.zaldedex.soltalia.android

import android.view.View
import dagger.internal.Preconditions

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewCBuilder internal constructor(
		private val singletonCImpl: com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val activityRetainedCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
		private val activityCImpl: com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCImpl
): SoltaLiaApp_HiltComponents.ViewC.Builder {
	private var view: View? = null

	override fun view(view: View):
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewCBuilder {
		this.view = Preconditions.checkNotNull(view)
		return this
	}

	override fun build(): SoltaLiaApp_HiltComponents.ViewC {
		Preconditions.checkBuilderRequirement(view, View::class.java)
		// Returns a new component on each call.
		return com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewCImpl(singletonCImpl,
				activityRetainedCImpl, activityCImpl, view!!)
	}
}
