/*
 * Builds a ThemeRepository on top of a Preferences DataStore. get fetches the DataStore from its
 * provider on every call and forwards it to the static provideThemeRepository, which delegates to
 * LocalModule's INSTANCE and rejects a null result.
 */
package tellera.app.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.ui.theme.ThemeRepository;

public final class LocalModule_ProvideThemeRepositoryFactory implements Factory<ThemeRepository> {
  /**
   * Read only inside get, so creating this factory touches no DataStore.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private LocalModule_ProvideThemeRepositoryFactory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ThemeRepository get() {
    return provideThemeRepository(dataStoreProvider.get());
  }

  public static LocalModule_ProvideThemeRepositoryFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new LocalModule_ProvideThemeRepositoryFactory(dataStoreProvider);
  }

  /**
   * Callable directly with an existing DataStore; it throws NullPointerException rather than
   * return null.
   */
  public static ThemeRepository provideThemeRepository(DataStore<Preferences> dataStore) {
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideThemeRepository(dataStore));
  }
}
