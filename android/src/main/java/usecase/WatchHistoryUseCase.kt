/*
 * Keeps the injected WatchHistoryRepository privately; DataLayerTest takes the repository from
 * this field to add and read watched videos.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.WatchHistoryRepository
import javax.inject.Inject

class WatchHistoryUseCase @Inject constructor(
    private val watchHistoryRepository: WatchHistoryRepository
)
