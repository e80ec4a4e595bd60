/*
 * Supplies a ProgressDao from the TelleraDatabase. Each get call fetches the database from its
 * provider and forwards it to the static provideProgressDao, which calls LocalModule's INSTANCE.
 */
package tellera.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.local.ProgressDao;
import tellera.app.data.local.TelleraDatabase;

public final class LocalModule_ProvideProgressDaoFactory implements Factory<ProgressDao> {
  private final Provider<TelleraDatabase> dbProvider;

  private LocalModule_ProvideProgressDaoFactory(Provider<TelleraDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProgressDao get() {
    return provideProgressDao(dbProvider.get());
  }

  public static LocalModule_ProvideProgressDaoFactory create(Provider<TelleraDatabase> dbProvider) {
    return new LocalModule_ProvideProgressDaoFactory(dbProvider);
  }

  /**
   * A null result from LocalModule becomes a NullPointerException here instead of a null
   * ProgressDao reaching its users.
   */
  public static ProgressDao provideProgressDao(TelleraDatabase db) {
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideProgressDao(db));
  }
}
