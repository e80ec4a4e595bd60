/*
 * Builds an AttemptRepository from three inputs: the TelleraApi, the TelleraDatabase and an
 * Android Context. get asks each of the three providers once per call and passes the results to
 * the static provideAttemptRepository, which delegates to RepoModule's INSTANCE and rejects a null
 * result.
 */
package tellera.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.api.TelleraApi;
import tellera.app.data.local.TelleraDatabase;
import tellera.app.data.repo.AttemptRepository;

/**
 * Holds only providers, so no API, database or Context is obtained until get runs.
 */
public final class RepoModule_ProvideAttemptRepositoryFactory implements Factory<AttemptRepository> {
  private final Provider<TelleraApi> apiProvider;

  private final Provider<TelleraDatabase> dbProvider;

  private final Provider<Context> contextProvider;

  private RepoModule_ProvideAttemptRepositoryFactory(Provider<TelleraApi> apiProvider,
      Provider<TelleraDatabase> dbProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AttemptRepository get() {
    // Java evaluates arguments left to right, so the API provider is queried first, then the
    // database, then the Context. An exception from an earlier provider means the later ones are
    // never queried.
    return provideAttemptRepository(apiProvider.get(), dbProvider.get(), contextProvider.get());
  }

  public static RepoModule_ProvideAttemptRepositoryFactory create(Provider<TelleraApi> apiProvider,
      Provider<TelleraDatabase> dbProvider, Provider<Context> contextProvider) {
    return new RepoModule_ProvideAttemptRepositoryFactory(apiProvider, dbProvider, contextProvider);
  }

  public static AttemptRepository provideAttemptRepository(TelleraApi api, TelleraDatabase db,
      Context context) {
    // Throws NullPointerException if RepoModule returns null, so callers never see a null
    // AttemptRepository.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideAttemptRepository(api, db, context));
  }
}
