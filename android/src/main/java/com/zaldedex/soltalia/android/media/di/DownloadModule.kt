/*
 * Hilt singleton bindings that assemble a Media3 DownloadManager. One standalone database provider
 * backs both the download index and a SimpleCache under the app's files directory, and a default
 * HTTP data source fetches the media. Because each binding is a singleton, the same Cache and
 * DataSource.Factory instances also go to PlayerModule's MediaSourceFactory, so playback and
 * downloads share them. SimpleCache allows only one instance per directory, so the cache must keep
 * its singleton scope.
 */
package com.zaldedex.soltalia.android.media.di

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.Executor
import javax.inject.Singleton

@Module
@UnstableApi
@InstallIn(SingletonComponent::class)
object DownloadModule {

    /**
     * The manager keeps download state through the database provider, writes downloaded bytes into
     * the cache, and fetches them with the data source factory.
     */
    @Provides
    @Singleton
    fun provideDownloadManager(
        @ApplicationContext context: Context,
        databaseProvider: DatabaseProvider,
        cache: Cache,
        dataSourceFactory: DataSource.Factory,
        executor: Executor
    ): DownloadManager = DownloadManager(context, databaseProvider, cache, dataSourceFactory, executor)

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): DatabaseProvider = StandaloneDatabaseProvider(context)

    /**
     * Downloaded media stays until it is removed, so nothing is evicted.
     */
    @Provides
    @Singleton
    fun provideDownloadCache(@ApplicationContext context: Context, databaseProvider: DatabaseProvider): Cache =
        SimpleCache(File(context.filesDir, "downloads"), NoOpCacheEvictor(), databaseProvider)

    /**
     * No headers or timeouts are set, so the library defaults apply to every download request.
     */
    @Provides
    @Singleton
    fun provideDataSourceFactory(): DataSource.Factory = DefaultHttpDataSource.Factory()

    /**
     * Runnable::run runs each submitted task on the thread that submits it, with no separate pool.
     */
    @Provides
    @Singleton
    fun provideDownloadExecutor(): Executor = Executor(Runnable::run)
}
