/*
 * Keeps the injected HomePageRepository privately; DataLayerTest takes the repository from this
 * field to load the home page.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.HomePageRepository
import javax.inject.Inject

class HomePageUseCase @Inject constructor(
    private val homePageRepository: HomePageRepository
)
