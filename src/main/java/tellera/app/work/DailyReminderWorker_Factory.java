package tellera.app.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import tellera.app.data.local.AttemptDao;
import tellera.app.data.local.ProgressDao;

/**
 * Each get call asks both providers again, so whether workers share DAO instances depends on how
 * those providers are scoped.
 */
public final class DailyReminderWorker_Factory {
  private final Provider<AttemptDao> attemptDaoProvider;

  private final Provider<ProgressDao> progressDaoProvider;

  private DailyReminderWorker_Factory(Provider<AttemptDao> attemptDaoProvider,
      Provider<ProgressDao> progressDaoProvider) {
    this.attemptDaoProvider = attemptDaoProvider;
    this.progressDaoProvider = progressDaoProvider;
  }

  /**
   * Context and params differ for every run; only the DAOs come from injection.
   */
  public DailyReminderWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, attemptDaoProvider.get(), progressDaoProvider.get());
  }

  public static DailyReminderWorker_Factory create(Provider<AttemptDao> attemptDaoProvider,
      Provider<ProgressDao> progressDaoProvider) {
    return new DailyReminderWorker_Factory(attemptDaoProvider, progressDaoProvider);
  }

  /**
   * Skips the providers, so the caller supplies both DAOs.
   */
  public static DailyReminderWorker newInstance(Context appContext, WorkerParameters params,
      AttemptDao attemptDao, ProgressDao progressDao) {
    return new DailyReminderWorker(appContext, params, attemptDao, progressDao);
  }
}
