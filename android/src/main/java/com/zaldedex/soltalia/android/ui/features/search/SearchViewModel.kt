/*
 * Hilt-built view model keeping the injected CombinedSearchUseCase, from which DataLayerTest walks
 * on through SearchUseCase to SearchRepository.
 */
package com.zaldedex.soltalia.android.ui.features.search

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.CombinedSearchUseCase

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val combinedSearchUseCase: CombinedSearchUseCase
) : ViewModel()
