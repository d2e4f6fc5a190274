/*
 * Keeps the injected DetailRepository privately; DataLayerTest takes it from this field to request
 * show and video details.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.DetailRepository
import javax.inject.Inject

class DetailUseCase @Inject constructor(
    private val detailRepository: DetailRepository
)
