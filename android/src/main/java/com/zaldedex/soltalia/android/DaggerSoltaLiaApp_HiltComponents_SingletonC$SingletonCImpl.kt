package com.zaldedex.soltalia.android

import com.zaldedex.soltalia.android.data.di.PlayerLaunchModule
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * The root component under the name and constructor Hilt_SoltaLiaApp$1 calls. The third argument
 * stands for javac's synthetic accessor argument and is always null.
 */
internal class `DaggerSoltaLiaApp_HiltComponents_SingletonC$SingletonCImpl`(
		applicationContextModule: ApplicationContextModule,
		playerLaunchModule: PlayerLaunchModule,
		@Suppress("UNUSED_PARAMETER") synthetic: Any?
): com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl(applicationContextModule,
		playerLaunchModule)
