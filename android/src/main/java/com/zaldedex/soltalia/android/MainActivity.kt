package com.zaldedex.soltalia.android

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timer.TimerManager

/**
 * The main host; Hilt_MainActivity injects it from the activity component.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var timerManager: TimerManager
}
