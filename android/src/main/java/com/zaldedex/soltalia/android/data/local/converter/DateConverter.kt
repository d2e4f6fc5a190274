/*
 * Maps Date to epoch milliseconds and back so Room can store Date columns; null stays null in both
 * directions.
 */
package com.zaldedex.soltalia.android.data.local.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
