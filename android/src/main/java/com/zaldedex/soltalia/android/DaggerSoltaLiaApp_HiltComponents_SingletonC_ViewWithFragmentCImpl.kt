/*
 * Marks the scope of one view inside a fragment. It injects nothing and offers no builders; it
 * holds only references to its four parent components and to itself.
 */
package com.zaldedex.soltalia.android

import android.view.View

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewWithFragmentCImpl internal
		constructor(
		private val singletonCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val activityRetainedCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
		private val activityCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCImpl,
		private val fragmentCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_FragmentCImpl,
		view: View
): SoltaLiaApp_HiltComponents.ViewWithFragmentC() {
	// Uses the same self-reference pattern as every other component in this package.
	private val viewWithFragmentCImpl:
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewWithFragmentCImpl = this
}
