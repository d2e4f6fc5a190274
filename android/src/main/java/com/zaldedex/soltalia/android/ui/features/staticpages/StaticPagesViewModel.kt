/*
 * Hilt-built view model keeping the injected FormListUseCase, through which DataLayerTest reaches
 * the repository that sends contact forms.
 */
package com.zaldedex.soltalia.android.ui.features.staticpages

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.FormListUseCase

@HiltViewModel
class StaticPagesViewModel @Inject constructor(
    private val formListUseCase: FormListUseCase
) : ViewModel()
