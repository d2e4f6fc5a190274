/*
 * Keeps the injected FormListRepository privately; DataLayerTest sends contact forms through the
 * repository taken from here.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.FormListRepository
import javax.inject.Inject

class FormListUseCase @Inject constructor(
    private val formListRepository: FormListRepository
)
