/*
 * Hilt-built view model keeping the injected ShowListUseCase, through which DataLayerTest reaches
 * the show list repository by field type.
 */
package com.zaldedex.soltalia.android.ui.features.videolist

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.ShowListUseCase

@HiltViewModel
class VideoListViewModel @Inject constructor(
    private val showListUseCase: ShowListUseCase
) : ViewModel()
