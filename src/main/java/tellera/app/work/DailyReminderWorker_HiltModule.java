package tellera.app.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DailyReminderWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, because HiltWorkerFactory looks
   * factories up by that string.
   */
  @Binds
  @IntoMap
  @StringKey("tellera.app.work.DailyReminderWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DailyReminderWorker_AssistedFactory factory);
}
