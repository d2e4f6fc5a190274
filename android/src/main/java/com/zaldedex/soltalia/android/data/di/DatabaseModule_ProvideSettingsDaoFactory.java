/*
 * Supplies the SettingsDao by passing an AppDatabase to DatabaseModule.INSTANCE. get() resolves
 * the database provider and forwards the result to the static provideSettingsDao, which throws if
 * the module hands back null.
 */
package com.zaldedex.soltalia.android.data.di;

import com.zaldedex.soltalia.android.data.local.AppDatabase;
import com.zaldedex.soltalia.android.data.local.dao.SettingsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideSettingsDaoFactory implements Factory<SettingsDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideSettingsDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SettingsDao get() {
    return provideSettingsDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideSettingsDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideSettingsDaoFactory(appDatabaseProvider);
  }

  /**
   * Static path for callers that already hold the database; it skips the provider but keeps the
   * same null check.
   */
  public static SettingsDao provideSettingsDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSettingsDao(appDatabase));
  }
}
