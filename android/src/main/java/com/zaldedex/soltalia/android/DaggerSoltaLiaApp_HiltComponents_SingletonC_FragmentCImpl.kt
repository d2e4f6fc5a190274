/*
 * Represents one fragment's scope. It injects nothing itself, reuses the parent activity's
 * view-model factory, and creates builders for views that belong to this fragment.
 */
package com.zaldedex.soltalia.android

import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_FragmentCImpl internal
		constructor(
		private val singletonCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		private val activityRetainedCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
		private val activityCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ActivityCImpl,
		fragment: Fragment
):
		SoltaLiaApp_HiltComponents.FragmentC() {
	private val fragmentCImpl:
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_FragmentCImpl = this

	// Delegating means a fragment's view models are resolved with the activity's key map and
	// view-model builder, and a new factory is made on each call.
	override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
			activityCImpl.getHiltInternalFactoryFactory()

	// Passes itself along, so views built inside this fragment carry the fragment scope as well as
	// its three parents.
	override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ViewWithFragmentCBuilder(singletonCImpl,
					activityRetainedCImpl, activityCImpl, fragmentCImpl)
}
