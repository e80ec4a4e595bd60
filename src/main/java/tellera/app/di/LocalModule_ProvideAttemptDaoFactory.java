/*
 * Supplies an AttemptDao taken from the TelleraDatabase. get fetches the database from its
 * provider on each call and passes it to the static provideAttemptDao, which delegates to
 * LocalModule's shared INSTANCE.
 */
package tellera.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.local.AttemptDao;
import tellera.app.data.local.TelleraDatabase;

public final class LocalModule_ProvideAttemptDaoFactory implements Factory<AttemptDao> {
  private final Provider<TelleraDatabase> dbProvider;

  private LocalModule_ProvideAttemptDaoFactory(Provider<TelleraDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AttemptDao get() {
    return provideAttemptDao(dbProvider.get());
  }

  public static LocalModule_ProvideAttemptDaoFactory create(Provider<TelleraDatabase> dbProvider) {
    return new LocalModule_ProvideAttemptDaoFactory(dbProvider);
  }

  /**
   * Throws NullPointerException if LocalModule returns null, so callers never receive a null
   * AttemptDao.
   */
  public static AttemptDao provideAttemptDao(TelleraDatabase db) {
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideAttemptDao(db));
  }
}
