/*
 * Supplies the WatchHistoryDao from an AppDatabase via DatabaseModule.INSTANCE. get() resolves the
 * held database provider, then calls the static provideWatchHistoryDao, whose null check turns a
 * null module result into an exception.
 */
package com.zaldedex.soltalia.android.data.di;

import com.zaldedex.soltalia.android.data.local.AppDatabase;
import com.zaldedex.soltalia.android.data.local.dao.WatchHistoryDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideWatchHistoryDaoFactory implements Factory<WatchHistoryDao> {
  /**
   * Resolved lazily inside get(); no database or DAO is stored between calls, so each get() goes
   * through the provider and module again.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideWatchHistoryDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public WatchHistoryDao get() {
    return provideWatchHistoryDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideWatchHistoryDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideWatchHistoryDaoFactory(appDatabaseProvider);
  }

  public static WatchHistoryDao provideWatchHistoryDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWatchHistoryDao(appDatabase));
  }
}
