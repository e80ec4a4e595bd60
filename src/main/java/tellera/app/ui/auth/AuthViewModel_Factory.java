/*
 * Dagger factory for AuthViewModel. create stores a provider of AuthRepository, and get passes the
 * repository it yields to newInstance, which calls the constructor. Callers that already hold a
 * repository can call newInstance directly.
 */
package tellera.app.ui.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

import tellera.app.data.repo.AuthRepository;

/**
 * Builds an AuthViewModel. Each get() resolves the provider again and returns a new view model.
 */
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthRepository> repoProvider;

  private AuthViewModel_Factory(Provider<AuthRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AuthViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthRepository> repoProvider) {
    return new AuthViewModel_Factory(repoProvider);
  }

  public static AuthViewModel newInstance(AuthRepository repo) {
    return new AuthViewModel(repo);
  }
}
