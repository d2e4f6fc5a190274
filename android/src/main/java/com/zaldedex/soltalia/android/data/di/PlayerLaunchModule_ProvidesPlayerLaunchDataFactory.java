/*
 * Supplies PlayerLaunchData by calling providesPlayerLaunchData on a PlayerLaunchModule object
 * passed in at construction, unlike the database factories, which use a shared module INSTANCE.
 * get() performs no provider lookup. It forwards the held module to the static helper, which
 * rejects a null result.
 */
package com.zaldedex.soltalia.android.data.di;

import com.zaldedex.soltalia.android.data.model.PlayerLaunchData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlayerLaunchModule_ProvidesPlayerLaunchDataFactory implements Factory<PlayerLaunchData> {
  private final PlayerLaunchModule module;

  public PlayerLaunchModule_ProvidesPlayerLaunchDataFactory(PlayerLaunchModule module) {
    this.module = module;
  }

  @Override
  public PlayerLaunchData get() {
    return providesPlayerLaunchData(module);
  }

  public static PlayerLaunchModule_ProvidesPlayerLaunchDataFactory create(
      PlayerLaunchModule module) {
    return new PlayerLaunchModule_ProvidesPlayerLaunchDataFactory(module);
  }

  public static PlayerLaunchData providesPlayerLaunchData(PlayerLaunchModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPlayerLaunchData());
  }
}
