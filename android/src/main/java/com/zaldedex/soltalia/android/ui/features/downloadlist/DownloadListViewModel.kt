/*
 * Holds the downloaded-list use case, the central download handler, the download-state repository
 * and the launch data, all read from the singleton component by ViewModelFactoryProvider as id 0.
 */
package com.zaldedex.soltalia.android.ui.features.downloadlist

import androidx.lifecycle.ViewModel
import com.zaldedex.soltalia.android.data.model.PlayerLaunchData
import dagger.hilt.android.lifecycle.HiltViewModel
import download.CentralDownloadHandler
import download.DownloadStateRepository
import javax.inject.Inject
import usecase.DownloadedListUseCase

@HiltViewModel
class DownloadListViewModel @Inject constructor(
    private val downloadedListUseCase: DownloadedListUseCase,
    private val centralDownloadHandler: CentralDownloadHandler,
    private val downloadStateRepository: DownloadStateRepository,
    private val playerLaunchData: PlayerLaunchData
) : ViewModel()
