/*
 * Supplies a FavoriteVideoDao taken from an AppDatabase through DatabaseModule.INSTANCE. get()
 * first asks the held provider for the database, then hands it to the static
 * provideFavoriteVideoDao, which rejects a null result with an exception.
 */
package com.zaldedex.soltalia.android.data.di;

import com.zaldedex.soltalia.android.data.local.AppDatabase;
import com.zaldedex.soltalia.android.data.local.dao.FavoriteVideoDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideFavoriteVideoDaoFactory implements Factory<FavoriteVideoDao> {
  /**
   * Kept as a provider rather than resolved in the constructor, so the database is only requested
   * when get() runs, and again on each call.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideFavoriteVideoDaoFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FavoriteVideoDao get() {
    return provideFavoriteVideoDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideFavoriteVideoDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideFavoriteVideoDaoFactory(appDatabaseProvider);
  }

  public static FavoriteVideoDao provideFavoriteVideoDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFavoriteVideoDao(appDatabase));
  }
}
