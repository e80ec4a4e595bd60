/*
 * Dagger factory for LeaderboardViewModel. create keeps a provider of GamificationRepository. get
 * passes that provider's value to newInstance, which calls the constructor. GamificationRepository
 * is a singleton, so each new view model gets the same repository instance.
 */
package tellera.app.ui.leaderboard;

import dagger.internal.Factory;
import dagger.internal.Provider;

import tellera.app.data.repo.GamificationRepository;

/**
 * Builds a LeaderboardViewModel. Each get() resolves the provider again and returns a new view
 * model.
 */
public final class LeaderboardViewModel_Factory implements Factory<LeaderboardViewModel> {
  private final Provider<GamificationRepository> repositoryProvider;

  private LeaderboardViewModel_Factory(Provider<GamificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LeaderboardViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static LeaderboardViewModel_Factory create(Provider<GamificationRepository> repositoryProvider) {
    return new LeaderboardViewModel_Factory(repositoryProvider);
  }

  /**
   * Callers that already hold a repository can use this directly, without a provider.
   */
  public static LeaderboardViewModel newInstance(GamificationRepository repository) {
    return new LeaderboardViewModel(repository);
  }
}
