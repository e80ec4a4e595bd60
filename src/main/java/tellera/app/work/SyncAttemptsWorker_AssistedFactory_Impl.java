package tellera.app.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Every create call goes through the delegate, so the repository is fetched fresh per worker.
 */
public final class SyncAttemptsWorker_AssistedFactory_Impl implements SyncAttemptsWorker_AssistedFactory {
  private final SyncAttemptsWorker_Factory delegateFactory;

  SyncAttemptsWorker_AssistedFactory_Impl(SyncAttemptsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncAttemptsWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  /**
   * Each call wraps a new Impl, and the returned provider hands back that same instance on every
   * get. Only the Provider type differs from createFactoryProvider.
   */
  public static Provider<SyncAttemptsWorker_AssistedFactory> create(
      SyncAttemptsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncAttemptsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncAttemptsWorker_AssistedFactory> createFactoryProvider(
      SyncAttemptsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncAttemptsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
