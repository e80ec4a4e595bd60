package tellera.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tellera.app.data.integrity.IntegrityTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepoModule_ProvideIntegrityTrackerFactory implements Factory<IntegrityTracker> {
  @Override
  public IntegrityTracker get() {
    return provideIntegrityTracker();
  }

  public static RepoModule_ProvideIntegrityTrackerFactory create() {
    // Every call to create returns the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static IntegrityTracker provideIntegrityTracker() {
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideIntegrityTracker());
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance when InstanceHolder is first accessed, which happens on the
     * first create() call.
     */
    static final RepoModule_ProvideIntegrityTrackerFactory INSTANCE = new RepoModule_ProvideIntegrityTrackerFactory();
  }
}
