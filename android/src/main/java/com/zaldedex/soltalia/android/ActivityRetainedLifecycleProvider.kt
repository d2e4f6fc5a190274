/*
 * Supplies the ActivityRetainedLifecycle binding by calling the library's static provider method
 * on every get, keeping no state of its own.
 */
package com.zaldedex.soltalia.android

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.internal.Provider

/**
 * The retained component's ActivityRetainedLifecycle binding, from Hilt's lifecycle module.
 */
internal class ActivityRetainedLifecycleProvider internal constructor(): Provider<ActivityRetainedLifecycle> {
	override fun get(): ActivityRetainedLifecycle =
			ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
}
