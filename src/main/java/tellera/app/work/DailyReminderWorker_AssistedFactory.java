package tellera.app.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Lets Hilt build the worker from WorkManager's context and params while Dagger supplies the DAOs.
 */
@AssistedFactory
public interface DailyReminderWorker_AssistedFactory extends WorkerAssistedFactory<DailyReminderWorker> {
}
