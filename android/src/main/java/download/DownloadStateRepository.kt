package download

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Takes the handler through a Provider, which breaks the cycle between the two.
 */
@Singleton
class DownloadStateRepository @Inject constructor(
    private val centralDownloadHandler: Provider<CentralDownloadHandler>
)
