/*
 * Hilt-built view model keeping the injected HomePageUseCase, the first step DataLayerTest follows
 * to reach the home page repository.
 */
package com.zaldedex.soltalia.android.ui.features.mainscreen

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.HomePageUseCase

@HiltViewModel
class MainScreenViewModel @Inject constructor(
    private val homePageUseCase: HomePageUseCase
) : ViewModel()
