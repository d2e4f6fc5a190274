/*
 * Keeps the injected ShowListRepository privately; DataLayerTest takes the repository from this
 * field to load the list of shows.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.ShowListRepository
import javax.inject.Inject

class ShowListUseCase @Inject constructor(
    private val showListRepository: ShowListRepository
)
