/*
 * The single settings row. id defaults to 1, the only row SettingsDao reads; voice starts off and
 * volume at 3.
 */
package com.zaldedex.soltalia.android.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "settings")
data class SettingsEntity(
    @PrimaryKey val id: Int = 1,
    val isVoiceEnabled: Boolean? = false,
    val voiceVolume: Float? = 3f
)
