/*
 * Builds a RankNoticeRepository on top of a Preferences DataStore. get fetches the DataStore from
 * its provider on every call and passes it to the static provideRankNoticeRepository, which
 * delegates to LocalModule's INSTANCE and rejects a null result.
 */
package tellera.app.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.gamification.RankNoticeRepository;

public final class LocalModule_ProvideRankNoticeRepositoryFactory implements Factory<RankNoticeRepository> {
  /**
   * Read only inside get, so creating this factory touches no DataStore.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private LocalModule_ProvideRankNoticeRepositoryFactory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public RankNoticeRepository get() {
    return provideRankNoticeRepository(dataStoreProvider.get());
  }

  public static LocalModule_ProvideRankNoticeRepositoryFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new LocalModule_ProvideRankNoticeRepositoryFactory(dataStoreProvider);
  }

  /**
   * Callable directly with an existing DataStore; it throws NullPointerException rather than
   * return null.
   */
  public static RankNoticeRepository provideRankNoticeRepository(
      DataStore<Preferences> dataStore) {
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideRankNoticeRepository(dataStore));
  }
}
