package tellera.app.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Lets Hilt build the worker from context and params while injecting AttemptRepository.
 */
@AssistedFactory
public interface SyncAttemptsWorker_AssistedFactory extends WorkerAssistedFactory<SyncAttemptsWorker> {
}
