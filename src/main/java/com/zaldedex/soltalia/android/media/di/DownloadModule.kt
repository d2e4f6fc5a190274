package com.zaldedex.soltalia.android.media.di

import androidx.media3.common.util.UnstableApi
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@UnstableApi
@InstallIn(SingletonComponent::class)
object DownloadModule
