/*
 * Provides the app-wide MediaSourceFactory and PlayerManager. The factory is built from the Cache
 * and DataSource.Factory bound in DownloadModule, so playback shares those instances with
 * downloads. The PlayerManager receives that factory together with the application context.
 */
package com.zaldedex.soltalia.android.media.player.di

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import media.MediaSourceFactory
import player.PlayerManager

@Module
@InstallIn(SingletonComponent::class)
object PlayerModule {

    @Provides
    @Singleton
    @UnstableApi
    fun provideMediaSourceFactory(cache: Cache, dataSourceFactory: DataSource.Factory): MediaSourceFactory =
        MediaSourceFactory(cache, dataSourceFactory)

    @Provides
    @Singleton
    fun providePlayerManager(@ApplicationContext context: Context, mediaSourceFactory: MediaSourceFactory): PlayerManager =
        PlayerManager(context, mediaSourceFactory)
}
