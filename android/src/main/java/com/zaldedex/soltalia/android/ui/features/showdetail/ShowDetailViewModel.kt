/*
 * Hilt-built view model taking a SavedStateHandle, which Hilt supplies to its view models, and a
 * CombinedDetailUseCase; DataLayerTest walks from the latter through DetailUseCase to
 * DetailRepository.
 */
package com.zaldedex.soltalia.android.ui.features.showdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.CombinedDetailUseCase

@HiltViewModel
class ShowDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val combinedDetailUseCase: CombinedDetailUseCase
) : ViewModel()
