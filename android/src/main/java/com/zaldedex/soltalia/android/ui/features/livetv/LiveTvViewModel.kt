/*
 * Hilt-built view model holding both LiveAddressUseCase and EpgUseCase; DataLayerTest reaches
 * either repository from this one view model by naming the field type it wants.
 */
package com.zaldedex.soltalia.android.ui.features.livetv

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.EpgUseCase
import usecase.LiveAddressUseCase

@HiltViewModel
class LiveTvViewModel @Inject constructor(
    private val liveAddressUseCase: LiveAddressUseCase,
    private val epgUseCase: EpgUseCase
) : ViewModel()
