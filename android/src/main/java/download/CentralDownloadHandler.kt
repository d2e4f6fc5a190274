package download

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadManager
import javax.inject.Inject
import javax.inject.Singleton
import usecase.DownloadedListUseCase

/**
 * Created with the app, which holds it for the app's lifetime; it and DownloadStateRepository
 * refer to each other.
 */
@Singleton
@UnstableApi
class CentralDownloadHandler @Inject constructor(
    private val downloadManager: DownloadManager,
    private val downloadedListUseCase: DownloadedListUseCase,
    private val downloadStateRepository: DownloadStateRepository
)
