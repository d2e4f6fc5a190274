package media

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache

/**
 * Shares the download cache and data source factory with the DownloadManager, from PlayerModule.
 */
@UnstableApi
class MediaSourceFactory(
    private val cache: Cache,
    private val dataSourceFactory: DataSource.Factory
)
