package tellera.app.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncAttemptsWorker_HiltModule {
  /**
   * This key must match SyncAttemptsWorker's fully qualified class name for the lookup to find
   * this factory.
   */
  @Binds
  @IntoMap
  @StringKey("tellera.app.work.SyncAttemptsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncAttemptsWorker_AssistedFactory factory);
}
