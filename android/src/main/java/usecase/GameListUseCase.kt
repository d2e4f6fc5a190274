/*
 * Keeps the injected GameListRepository privately; DataLayerTest takes the repository from this
 * field to load the game list.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.GameListRepository
import javax.inject.Inject

class GameListUseCase @Inject constructor(
    private val gameListRepository: GameListRepository
)
