package tellera.app.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import tellera.app.data.repo.AttemptRepository;

public final class SyncAttemptsWorker_Factory {
  private final Provider<AttemptRepository> attemptsProvider;

  private SyncAttemptsWorker_Factory(Provider<AttemptRepository> attemptsProvider) {
    this.attemptsProvider = attemptsProvider;
  }

  /**
   * The provider is asked once per worker, so repository sharing follows the provider's scope.
   */
  public SyncAttemptsWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, attemptsProvider.get());
  }

  public static SyncAttemptsWorker_Factory create(Provider<AttemptRepository> attemptsProvider) {
    return new SyncAttemptsWorker_Factory(attemptsProvider);
  }

  /**
   * Builds the worker directly with a repository the caller passes in.
   */
  public static SyncAttemptsWorker newInstance(Context appContext, WorkerParameters params,
      AttemptRepository attempts) {
    return new SyncAttemptsWorker(appContext, params, attempts);
  }
}
