/*
 * Hilt-built view model that keeps the injected FavoriteUseCase in a private field; DataLayerTest
 * finds that field by its exact type.
 */
package com.zaldedex.soltalia.android.ui.features.favorites

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.FavoriteUseCase

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val favoriteUseCase: FavoriteUseCase
) : ViewModel()
