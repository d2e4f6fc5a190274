/*
 * Marks one view's scope below an activity. It injects nothing and exposes no builders; it only
 * keeps references to its three parent components.
 */
package com.zaldedex.soltalia.android

import android.view.View

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewCImpl internal constructor(
		private val singletonCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val activityRetainedCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
		private val activityCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCImpl,
		view: View
): SoltaLiaApp_HiltComponents.ViewC() {
	/**
	 * Refers to this same object, matching the self-reference each component in this package
	 * keeps.
	 */
	private val viewCImpl:
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewCImpl = this
}
