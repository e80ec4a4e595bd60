/*
 * Builds a ContentRepository for Dagger by taking a TelleraApi and a TelleraDatabase from their
 * providers and passing both to RepoModule's provider method. create wraps the two providers once,
 * and get() reads them on each call.
 */
package tellera.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.api.TelleraApi;
import tellera.app.data.local.TelleraDatabase;
import tellera.app.data.repo.ContentRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepoModule_ProvideContentRepositoryFactory implements Factory<ContentRepository> {
  private final Provider<TelleraApi> apiProvider;

  private final Provider<TelleraDatabase> dbProvider;

  private RepoModule_ProvideContentRepositoryFactory(Provider<TelleraApi> apiProvider,
      Provider<TelleraDatabase> dbProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ContentRepository get() {
    // The factory keeps no instance of its own, so whether the api and database are shared between
    // calls depends on how their own providers are scoped.
    return provideContentRepository(apiProvider.get(), dbProvider.get());
  }

  public static RepoModule_ProvideContentRepositoryFactory create(Provider<TelleraApi> apiProvider,
      Provider<TelleraDatabase> dbProvider) {
    return new RepoModule_ProvideContentRepositoryFactory(apiProvider, dbProvider);
  }

  public static ContentRepository provideContentRepository(TelleraApi api, TelleraDatabase db) {
    // checkNotNullFromProvides throws if RepoModule returns null, so a missing repository fails
    // here rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideContentRepository(api, db));
  }
}
