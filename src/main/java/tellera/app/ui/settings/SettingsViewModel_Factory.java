/*
 * Builds SettingsViewModel for Dagger. On each get() call it resolves the stored ThemeRepository
 * provider and passes the result to newInstance, which calls the constructor.
 */
package tellera.app.ui.settings;

import dagger.internal.Factory;
import dagger.internal.Provider;

import tellera.app.ui.theme.ThemeRepository;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<ThemeRepository> themeRepositoryProvider;

  private SettingsViewModel_Factory(Provider<ThemeRepository> themeRepositoryProvider) {
    this.themeRepositoryProvider = themeRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(themeRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<ThemeRepository> themeRepositoryProvider) {
    return new SettingsViewModel_Factory(themeRepositoryProvider);
  }

  public static SettingsViewModel newInstance(ThemeRepository themeRepository) {
    return new SettingsViewModel(themeRepository);
  }
}
