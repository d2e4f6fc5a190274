/*
 * Supplies WatchHistoryRepository instances to Dagger. The factory holds a provider for
 * WatchHistoryDao and a provider for Context, and each get() call takes one value from each and
 * hands both to newInstance, which calls the repository constructor. The qualifier metadata ties
 * the Context argument to Hilt's application-context qualifier. The class stores no built
 * repository.
 */
package com.zaldedex.soltalia.android.data.repository;

import android.content.Context;

import com.zaldedex.soltalia.android.data.local.dao.WatchHistoryDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WatchHistoryRepository_Factory implements Factory<WatchHistoryRepository> {
  private final Provider<WatchHistoryDao> watchHistoryDaoProvider;

  private final Provider<Context> contextProvider;

  public WatchHistoryRepository_Factory(Provider<WatchHistoryDao> watchHistoryDaoProvider,
      Provider<Context> contextProvider) {
    this.watchHistoryDaoProvider = watchHistoryDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WatchHistoryRepository get() {
    // Both providers are queried on every call, DAO first and then Context, and nothing is cached,
    // so each get() returns a distinct repository.
    return newInstance(watchHistoryDaoProvider.get(), contextProvider.get());
  }

  public static WatchHistoryRepository_Factory create(
      Provider<WatchHistoryDao> watchHistoryDaoProvider, Provider<Context> contextProvider) {
    return new WatchHistoryRepository_Factory(watchHistoryDaoProvider, contextProvider);
  }

  public static WatchHistoryRepository newInstance(WatchHistoryDao watchHistoryDao,
      Context context) {
    return new WatchHistoryRepository(watchHistoryDao, context);
  }
}
