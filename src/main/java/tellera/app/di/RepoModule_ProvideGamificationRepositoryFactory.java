package tellera.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.api.TelleraApi;
import tellera.app.data.local.AttemptDao;
import tellera.app.data.local.ProgressDao;
import tellera.app.data.repo.GamificationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepoModule_ProvideGamificationRepositoryFactory implements Factory<GamificationRepository> {
  private final Provider<TelleraApi> apiProvider;

  private final Provider<ProgressDao> progressDaoProvider;

  private final Provider<AttemptDao> attemptDaoProvider;

  private RepoModule_ProvideGamificationRepositoryFactory(Provider<TelleraApi> apiProvider,
      Provider<ProgressDao> progressDaoProvider, Provider<AttemptDao> attemptDaoProvider) {
    this.apiProvider = apiProvider;
    this.progressDaoProvider = progressDaoProvider;
    this.attemptDaoProvider = attemptDaoProvider;
  }

  @Override
  public GamificationRepository get() {
    // The providers are read in the order api, progress dao, attempt dao, which fixes the order in
    // which their own construction runs on this call.
    return provideGamificationRepository(apiProvider.get(), progressDaoProvider.get(), attemptDaoProvider.get());
  }

  public static RepoModule_ProvideGamificationRepositoryFactory create(
      Provider<TelleraApi> apiProvider, Provider<ProgressDao> progressDaoProvider,
      Provider<AttemptDao> attemptDaoProvider) {
    return new RepoModule_ProvideGamificationRepositoryFactory(apiProvider, progressDaoProvider, attemptDaoProvider);
  }

  public static GamificationRepository provideGamificationRepository(TelleraApi api,
      ProgressDao progressDao, AttemptDao attemptDao) {
    // checkNotNullFromProvides turns a null from RepoModule into an immediate exception, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideGamificationRepository(api, progressDao, attemptDao));
  }
}
