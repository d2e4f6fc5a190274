/*
 * Hilt-built view model that keeps the injected GameListUseCase privately; DataLayerTest reaches
 * the game list repository through this field's type.
 */
package com.zaldedex.soltalia.android.ui.features.gamelist

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.GameListUseCase

@HiltViewModel
class GameListViewModel @Inject constructor(
    private val gameListUseCase: GameListUseCase
) : ViewModel()
