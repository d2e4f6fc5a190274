/*
 * Holds the settings use case; ViewModelFactoryProvider builds it as id 4.
 */
package com.zaldedex.soltalia.android

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.SettingsUseCase

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val settingsUseCase: SettingsUseCase
) : ViewModel()
