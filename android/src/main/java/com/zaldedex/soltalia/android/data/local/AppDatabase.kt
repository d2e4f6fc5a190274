/*
 * Room database with four tables: favorites, watch history, downloads and a settings row. Each
 * table is reached through its own DAO, and Room generates the implementations of these abstract
 * accessors. Date fields in the entities are stored as millisecond Long columns through
 * DateConverter.
 */
package com.zaldedex.soltalia.android.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zaldedex.soltalia.android.data.local.converter.DateConverter
import com.zaldedex.soltalia.android.data.local.dao.DownloadedVideoDao
import com.zaldedex.soltalia.android.data.local.dao.FavoriteVideoDao
import com.zaldedex.soltalia.android.data.local.dao.SettingsDao
import com.zaldedex.soltalia.android.data.local.dao.WatchHistoryDao
import com.zaldedex.soltalia.android.data.local.entity.DownloadedVideo
import com.zaldedex.soltalia.android.data.local.entity.FavoriteVideo
import com.zaldedex.soltalia.android.data.local.entity.SettingsEntity
import com.zaldedex.soltalia.android.data.local.entity.WatchHistoryVideo

/**
 * At version 1 with no exported schema, any change to an entity's columns needs a higher version
 * and a migration, or Room refuses to open a database made by the old schema.
 */
@Database(entities = [FavoriteVideo::class, WatchHistoryVideo::class, DownloadedVideo::class, SettingsEntity::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun favoriteVideoDao(): FavoriteVideoDao
    abstract fun downloadedVideoDao(): DownloadedVideoDao
    abstract fun watchHistoryDao(): WatchHistoryDao
    abstract fun settingsDao(): SettingsDao

    companion object
}
