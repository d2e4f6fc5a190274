/*
 * Provides the Room database for the singleton component and its four DAOs. Only the database is
 * scoped; each DAO provider asks that one shared database for its accessor.
 */
package com.zaldedex.soltalia.android.data.di

import android.content.Context
import androidx.room.Room
import com.zaldedex.soltalia.android.data.local.AppDatabase
import com.zaldedex.soltalia.android.data.local.dao.DownloadedVideoDao
import com.zaldedex.soltalia.android.data.local.dao.FavoriteVideoDao
import com.zaldedex.soltalia.android.data.local.dao.SettingsDao
import com.zaldedex.soltalia.android.data.local.dao.WatchHistoryDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "soltalia_database").build()

    /**
     * These DAO providers carry no scope, so every injection calls the accessor again on the
     * shared database.
     */
    @Provides
    fun provideFavoriteVideoDao(appDatabase: AppDatabase): FavoriteVideoDao = appDatabase.favoriteVideoDao()

    @Provides
    fun provideDownloadedVideoDao(appDatabase: AppDatabase): DownloadedVideoDao = appDatabase.downloadedVideoDao()

    @Provides
    fun provideWatchHistoryDao(appDatabase: AppDatabase): WatchHistoryDao = appDatabase.watchHistoryDao()

    @Provides
    fun provideSettingsDao(appDatabase: AppDatabase): SettingsDao = appDatabase.settingsDao()
}
