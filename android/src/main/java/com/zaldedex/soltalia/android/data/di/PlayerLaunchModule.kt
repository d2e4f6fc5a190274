package com.zaldedex.soltalia.android.data.di

import com.zaldedex.soltalia.android.data.model.PlayerLaunchData
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * A class, not an object: Hilt_SoltaLiaApp$1 passes an instance of it to the root component.
 */
@Module
@InstallIn(SingletonComponent::class)
class PlayerLaunchModule {

    @Provides
    @Singleton
    fun providesPlayerLaunchData(): PlayerLaunchData = PlayerLaunchData()
}
