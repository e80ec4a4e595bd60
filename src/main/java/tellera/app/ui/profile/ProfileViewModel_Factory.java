/*
 * Builds ProfileViewModel instances for Dagger. create() keeps three providers. Each get()
 * resolves the gamification repository, rank notice repository and token manager, then passes them
 * to newInstance, which calls the constructor.
 */
package tellera.app.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Provider;

import tellera.app.data.api.TokenManager;
import tellera.app.data.gamification.RankNoticeRepository;
import tellera.app.data.repo.GamificationRepository;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<GamificationRepository> repositoryProvider;

  private final Provider<RankNoticeRepository> noticeStoreProvider;

  private final Provider<TokenManager> tokensProvider;

  private ProfileViewModel_Factory(Provider<GamificationRepository> repositoryProvider,
      Provider<RankNoticeRepository> noticeStoreProvider, Provider<TokenManager> tokensProvider) {
    this.repositoryProvider = repositoryProvider;
    this.noticeStoreProvider = noticeStoreProvider;
    this.tokensProvider = tokensProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(repositoryProvider.get(), noticeStoreProvider.get(), tokensProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<GamificationRepository> repositoryProvider,
      Provider<RankNoticeRepository> noticeStoreProvider, Provider<TokenManager> tokensProvider) {
    return new ProfileViewModel_Factory(repositoryProvider, noticeStoreProvider, tokensProvider);
  }

  /**
   * Being static, it lets callers that already hold the resolved dependencies build the view model
   * without a factory instance.
   */
  public static ProfileViewModel newInstance(GamificationRepository repository,
      RankNoticeRepository noticeStore, TokenManager tokens) {
    return new ProfileViewModel(repository, noticeStore, tokens);
  }
}
