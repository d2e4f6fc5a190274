/*
 * Hilt-built view model keeping an injected CombinedDetailUseCase in a private field, the same use
 * case type ShowDetailViewModel receives.
 */
package com.zaldedex.soltalia.android.ui.features.videos

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.CombinedDetailUseCase

@HiltViewModel
class VideosViewModel @Inject constructor(
    private val combinedDetailUseCase: CombinedDetailUseCase
) : ViewModel()
