/*
 * Builds an AuthRepository from the TelleraApi and a TokenManager. get asks both providers once
 * per call, API first, and hands the results to the static provideAuthRepository, which delegates
 * to RepoModule's INSTANCE and rejects a null result.
 */
package tellera.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.api.TelleraApi;
import tellera.app.data.api.TokenManager;
import tellera.app.data.repo.AuthRepository;

public final class RepoModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<TelleraApi> apiProvider;

  /**
   * Kept as a provider like the API, so no TokenManager is requested until get runs.
   */
  private final Provider<TokenManager> tokensProvider;

  private RepoModule_ProvideAuthRepositoryFactory(Provider<TelleraApi> apiProvider,
      Provider<TokenManager> tokensProvider) {
    this.apiProvider = apiProvider;
    this.tokensProvider = tokensProvider;
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepository(apiProvider.get(), tokensProvider.get());
  }

  public static RepoModule_ProvideAuthRepositoryFactory create(Provider<TelleraApi> apiProvider,
      Provider<TokenManager> tokensProvider) {
    return new RepoModule_ProvideAuthRepositoryFactory(apiProvider, tokensProvider);
  }

  /**
   * Callable directly with existing API and TokenManager instances; it throws NullPointerException
   * if RepoModule returns null.
   */
  public static AuthRepository provideAuthRepository(TelleraApi api, TokenManager tokens) {
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideAuthRepository(api, tokens));
  }
}
