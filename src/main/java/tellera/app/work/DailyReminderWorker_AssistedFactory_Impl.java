/*
 * Builds DailyReminderWorker from the context and WorkerParameters known only at run time. create
 * forwards both to the delegate factory, which adds the injected dependencies. The two static
 * methods each wrap a new instance of this class in InstanceFactory, one typed as the javax
 * Provider and one as Dagger's own.
 */
package tellera.app.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Every create call goes through the delegate, so the DAOs are fetched fresh per worker.
 */
public final class DailyReminderWorker_AssistedFactory_Impl implements DailyReminderWorker_AssistedFactory {
  private final DailyReminderWorker_Factory delegateFactory;

  DailyReminderWorker_AssistedFactory_Impl(DailyReminderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DailyReminderWorker create(Context appContext, WorkerParameters params) {
    // The runtime arguments pass through unchanged. Each call asks the delegate again and returns
    // a new worker.
    return delegateFactory.get(appContext, params);
  }

  public static Provider<DailyReminderWorker_AssistedFactory> create(
      DailyReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DailyReminderWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * This is the same as create above, but typed as Dagger's Provider for callers that need that
   * interface.
   */
  public static dagger.internal.Provider<DailyReminderWorker_AssistedFactory> createFactoryProvider(
      DailyReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DailyReminderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
