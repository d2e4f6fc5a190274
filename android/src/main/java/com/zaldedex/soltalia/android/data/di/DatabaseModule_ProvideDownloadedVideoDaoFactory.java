/*
 * Supplies a DownloadedVideoDao by asking DatabaseModule.INSTANCE for it from an AppDatabase.
 * get() resolves the database provider first and passes the result to the static
 * provideDownloadedVideoDao. A null from the module raises an exception there rather than reaching
 * the caller.
 */
package com.zaldedex.soltalia.android.data.di;

import com.zaldedex.soltalia.android.data.local.AppDatabase;
import com.zaldedex.soltalia.android.data.local.dao.DownloadedVideoDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata records no scope. Nothing is cached in this class, so every get() resolves
 * the database provider and calls the module anew.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideDownloadedVideoDaoFactory implements Factory<DownloadedVideoDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideDownloadedVideoDaoFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DownloadedVideoDao get() {
    return provideDownloadedVideoDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideDownloadedVideoDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideDownloadedVideoDaoFactory(appDatabaseProvider);
  }

  public static DownloadedVideoDao provideDownloadedVideoDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDownloadedVideoDao(appDatabase));
  }
}
