/*
 * Keeps the injected DownloadedListRepository privately; CentralDownloadHandler and both combined
 * use cases receive this use case too.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.DownloadedListRepository
import javax.inject.Inject

class DownloadedListUseCase @Inject constructor(
    private val downloadedListRepository: DownloadedListRepository
)
