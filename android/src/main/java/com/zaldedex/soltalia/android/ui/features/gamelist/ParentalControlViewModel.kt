/*
 * Hilt view model with an empty injected constructor, so Hilt can create it with no dependencies
 * at all.
 */
package com.zaldedex.soltalia.android.ui.features.gamelist

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ParentalControlViewModel @Inject constructor() : ViewModel()
