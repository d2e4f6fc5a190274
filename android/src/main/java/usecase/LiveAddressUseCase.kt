/*
 * Keeps the injected LiveAddressRepository privately; DataLayerTest takes the repository from this
 * field to read the live stream.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.LiveAddressRepository
import javax.inject.Inject

class LiveAddressUseCase @Inject constructor(
    private val liveAddressRepository: LiveAddressRepository
)
