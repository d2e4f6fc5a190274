/*
 * Hilt-built view model keeping the injected WatchHistoryUseCase; DataLayerTest reaches the watch
 * history repository through this field's exact type.
 */
package com.zaldedex.soltalia.android.ui.features.watchhistory

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.WatchHistoryUseCase

@HiltViewModel
class WatchHistoryViewModel @Inject constructor(
    private val watchHistoryUseCase: WatchHistoryUseCase
) : ViewModel()
