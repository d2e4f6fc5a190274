/*
 * Keeps the injected SettingsRepository privately; DataLayerTest takes the repository from this
 * field to save and read settings.
 */
package usecase

import com.zaldedex.soltalia.android.data.repository.SettingsRepository
import javax.inject.Inject

class SettingsUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
)
