package com.zaldedex.soltalia.android

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadManager
import dagger.hilt.android.HiltAndroidApp
import download.CentralDownloadHandler
import javax.inject.Inject

/**
 * The application and the root of the component tree: Hilt_SoltaLiaApp builds the singleton
 * component and injects these fields in onCreate.
 */
@HiltAndroidApp
@UnstableApi
class SoltaLiaApp : Hilt_SoltaLiaApp() {

    @Inject
    lateinit var downloadManager: DownloadManager

    @Inject
    lateinit var centralDownloadHandler: CentralDownloadHandler
}
