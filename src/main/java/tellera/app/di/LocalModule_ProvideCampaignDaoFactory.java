/*
 * Supplies a CampaignDao from the TelleraDatabase. Each get call asks the database provider again
 * and routes the result through the static provideCampaignDao, which calls LocalModule's INSTANCE.
 */
package tellera.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.local.CampaignDao;
import tellera.app.data.local.TelleraDatabase;

public final class LocalModule_ProvideCampaignDaoFactory implements Factory<CampaignDao> {
  private final Provider<TelleraDatabase> dbProvider;

  private LocalModule_ProvideCampaignDaoFactory(Provider<TelleraDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CampaignDao get() {
    return provideCampaignDao(dbProvider.get());
  }

  public static LocalModule_ProvideCampaignDaoFactory create(Provider<TelleraDatabase> dbProvider) {
    return new LocalModule_ProvideCampaignDaoFactory(dbProvider);
  }

  /**
   * A null result from LocalModule becomes a NullPointerException here instead of a null
   * CampaignDao reaching its users.
   */
  public static CampaignDao provideCampaignDao(TelleraDatabase db) {
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideCampaignDao(db));
  }
}
