/*
 * Keeps the injected FavoritesRepository privately; both combined use cases and FavoritesViewModel
 * receive this use case.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.FavoritesRepository
import javax.inject.Inject

class FavoriteUseCase @Inject constructor(
    private val favoritesRepository: FavoritesRepository
)
