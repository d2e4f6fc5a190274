/*
 * Keeps the injected SearchRepository privately; CombinedSearchUseCase holds this use case, and
 * DataLayerTest goes through both.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.SearchRepository
import javax.inject.Inject

class SearchUseCase @Inject constructor(
    private val searchRepository: SearchRepository
)
