/*
 * Hilt-built view model keeping the injected SettingsUseCase; DataLayerTest reaches the settings
 * repository through this field's exact type.
 */
package com.zaldedex.soltalia.android.ui.features.settings

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.SettingsUseCase

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settingsUseCase: SettingsUseCase
) : ViewModel()
