/*
 * Takes the View for a component tied to a view inside a fragment and builds it beneath four
 * parent components: singleton, activity-retained, activity and fragment. view() has to be called
 * first; build() throws via checkBuilderRequirement if no view was set.
 */
package com.zaldedex.soltalia.android

import android.view.View
import dagger.internal.Preconditions

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewWithFragmentCBuilder internal
		constructor(
		private val singletonCImpl: com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val activityRetainedCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
		private val activityCImpl: com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCImpl,
		private val fragmentCImpl: com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_FragmentCImpl
):
		SoltaLiaApp_HiltComponents.ViewWithFragmentC.Builder {
	private var view: View? = null

	override fun view(view: View):
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewWithFragmentCBuilder
			{
		this.view = Preconditions.checkNotNull(view)
		return this
	}

	override fun build(): SoltaLiaApp_HiltComponents.ViewWithFragmentC {
		Preconditions.checkBuilderRequirement(view, View::class.java)
		// Unlike the plain view builder, this one also passes the fragment component, so the
		// resulting scope can reach the fragment's objects.
		return com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewWithFragmentCImpl(singletonCImpl,
				activityRetainedCImpl, activityCImpl, fragmentCImpl, view!!)
	}
}
