/*
 * Builds ExerciseViewModel instances for Dagger. create() stores four providers once. Each get()
 * call resolves the DAO, integrity tracker and attempt repository, then hands them and the runner
 * provider to newInstance, which calls the constructor.
 */
package tellera.app.ui.exercise;

import dagger.internal.Factory;
import dagger.internal.Provider;

import tellera.app.data.integrity.IntegrityTracker;
import tellera.app.data.local.ExerciseDao;
import tellera.app.data.repo.AttemptRepository;
import tellera.app.exec.ExerciseRunner;

public final class ExerciseViewModel_Factory implements Factory<ExerciseViewModel> {
  private final Provider<ExerciseDao> exerciseDaoProvider;

  private final Provider<IntegrityTracker> integrityProvider;

  private final Provider<AttemptRepository> attemptsProvider;

  /**
   * Unlike the other three, this provider reaches the view model unresolved, so the view model
   * decides when and how often an ExerciseRunner is obtained.
   */
  private final Provider<ExerciseRunner> runnerProvider;

  private ExerciseViewModel_Factory(Provider<ExerciseDao> exerciseDaoProvider,
      Provider<IntegrityTracker> integrityProvider, Provider<AttemptRepository> attemptsProvider,
      Provider<ExerciseRunner> runnerProvider) {
    this.exerciseDaoProvider = exerciseDaoProvider;
    this.integrityProvider = integrityProvider;
    this.attemptsProvider = attemptsProvider;
    this.runnerProvider = runnerProvider;
  }

  @Override
  public ExerciseViewModel get() {
    return newInstance(exerciseDaoProvider.get(), integrityProvider.get(), attemptsProvider.get(), runnerProvider);
  }

  public static ExerciseViewModel_Factory create(Provider<ExerciseDao> exerciseDaoProvider,
      Provider<IntegrityTracker> integrityProvider, Provider<AttemptRepository> attemptsProvider,
      Provider<ExerciseRunner> runnerProvider) {
    return new ExerciseViewModel_Factory(exerciseDaoProvider, integrityProvider, attemptsProvider, runnerProvider);
  }

  /**
   * Takes a javax.inject.Provider; the dagger.internal.Provider field fits this parameter as a
   * subtype, which is why get() can pass it straight through.
   */
  public static ExerciseViewModel newInstance(ExerciseDao exerciseDao,
      IntegrityTracker integrity, AttemptRepository attempts,
      javax.inject.Provider<ExerciseRunner> runnerProvider) {
    return new ExerciseViewModel(exerciseDao, integrity, attempts, runnerProvider);
  }
}
