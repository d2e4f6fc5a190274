/*
 * Holds the player, the launch data, the timer and the watch-history use case;
 * ViewModelFactoryProvider builds it as id 7, taking the first three from the singleton component.
 */
package com.zaldedex.soltalia.android.media.player.compose

import androidx.lifecycle.ViewModel
import com.zaldedex.soltalia.android.data.model.PlayerLaunchData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import player.PlayerManager
import timer.TimerManager
import usecase.WatchHistoryUseCase

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val playerManager: PlayerManager,
    private val playerLaunchData: PlayerLaunchData,
    private val timerManager: TimerManager,
    private val watchHistoryUseCase: WatchHistoryUseCase
) : ViewModel()
