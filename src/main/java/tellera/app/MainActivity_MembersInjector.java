/*
 * Fills MainActivity's themeRepository field. create wraps a ThemeRepository provider, and each
 * injectMembers call pulls a value from that provider and hands it to the static setter, which
 * writes the field directly.
 */
package tellera.app;

import dagger.MembersInjector;
import dagger.internal.Provider;

import tellera.app.ui.theme.ThemeRepository;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The provider is only queried inside injectMembers, so building this injector never builds a
   * ThemeRepository.
   */
  private final Provider<ThemeRepository> themeRepositoryProvider;

  private MainActivity_MembersInjector(Provider<ThemeRepository> themeRepositoryProvider) {
    this.themeRepositoryProvider = themeRepositoryProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectThemeRepository(instance, themeRepositoryProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<ThemeRepository> themeRepositoryProvider) {
    return new MainActivity_MembersInjector(themeRepositoryProvider);
  }

  /**
   * Static, so the field can be set without an injector instance; the assignment compiles only
   * because the field is not private and both classes share the tellera.app package.
   */
  public static void injectThemeRepository(MainActivity instance, ThemeRepository themeRepository) {
    instance.themeRepository = themeRepository;
  }
}
