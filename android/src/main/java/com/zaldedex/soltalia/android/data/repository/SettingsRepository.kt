/*
 * Reads and saves settings through SettingsDao without extra logic. getSettings yields a nullable
 * SettingsEntity, so collectors must handle null, for example by falling back to defaults.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.local.dao.SettingsDao
import com.zaldedex.soltalia.android.data.local.entity.SettingsEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SettingsRepository @Inject constructor(
    private val settingsDao: SettingsDao
) {
    
    fun getSettings(): Flow<SettingsEntity?> {
        return settingsDao.getSettings()
    }
    
    suspend fun saveSettings(settings: SettingsEntity) {
        settingsDao.saveSettings(settings)
    }
}
