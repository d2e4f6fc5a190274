/*
 * Supplies a CoroutineScope from RemoteModule.INSTANCE with no inputs. get() and the static
 * providesCoroutineScope both end in the same module call, guarded against a null result.
 */
package com.zaldedex.soltalia.android.data.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RemoteModule_ProvidesCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return providesCoroutineScope();
  }

  /**
   * Always returns the one holder instance; the scope object itself is still requested from the
   * module on each get().
   */
  public static RemoteModule_ProvidesCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope providesCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.providesCoroutineScope());
  }

  public static final class InstanceHolder {
    private static final RemoteModule_ProvidesCoroutineScopeFactory INSTANCE = new RemoteModule_ProvidesCoroutineScopeFactory();

    private InstanceHolder() {}
  }
}
