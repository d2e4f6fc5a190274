/*
 * Binds one TimerManager for the whole app, created once with no arguments and shared by every
 * injection site.
 */
package com.zaldedex.soltalia.android.media.timer

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import timer.TimerManager

@Module
@InstallIn(SingletonComponent::class)
object TimerModule {

    @Provides
    @Singleton
    fun provideTimerManager(): TimerManager = TimerManager()
}
