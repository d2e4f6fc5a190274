/*
 * Takes the Fragment for a new fragment-scoped component and builds it beneath the singleton,
 * activity-retained and activity components it was given, so the fragment component can reach all
 * three parent scopes. fragment() must come before build(); if no fragment was set, build() throws
 * via checkBuilderRequirement.
 */
package com.zaldedex.soltalia.android

import androidx.fragment.app.Fragment
import dagger.internal.Preconditions

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_FragmentCBuilder internal constructor(
		private val singletonCImpl: com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val activityRetainedCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
		private val activityCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCImpl
): SoltaLiaApp_HiltComponents.FragmentC.Builder {
	private var fragment: Fragment? = null

	override fun fragment(fragment: Fragment):
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_FragmentCBuilder {
		this.fragment = Preconditions.checkNotNull(fragment)
		return this
	}

	override fun build(): SoltaLiaApp_HiltComponents.FragmentC {
		Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
		// Each build() makes a new component, reusing the last fragment that was set.
		return com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_FragmentCImpl(singletonCImpl,
				activityRetainedCImpl, activityCImpl, fragment!!)
	}
}
