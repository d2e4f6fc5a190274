/*
 * Collects the Activity for one activity-scoped component, then builds that component on top of
 * the singleton and activity-retained components this builder was created with. activity() must be
 * called before build(), or checkBuilderRequirement makes build() throw.
 */
package com.zaldedex.soltalia.android

import android.app.Activity
import dagger.internal.Preconditions

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCBuilder internal constructor(
		private val singletonCImpl: com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val activityRetainedCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl
): SoltaLiaApp_HiltComponents.ActivityC.Builder {
	private var activity: Activity? = null

	override fun activity(activity: Activity):
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCBuilder {
		this.activity = Preconditions.checkNotNull(activity)
		return this
	}

	override fun build(): SoltaLiaApp_HiltComponents.ActivityC {
		Preconditions.checkBuilderRequirement(activity, Activity::class.java)
		// The !! cannot fail here, because the check above has already rejected a missing
		// activity.
		return com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCImpl(singletonCImpl,
				activityRetainedCImpl, activity!!)
	}
}
