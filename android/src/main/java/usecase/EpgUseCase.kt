/*
 * Keeps the injected EpgRepository privately; DataLayerTest takes the repository from this field
 * to fetch the weekly guide.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.EpgRepository
import javax.inject.Inject

class EpgUseCase @Inject constructor(
    private val epgRepository: EpgRepository
)
