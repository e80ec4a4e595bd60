/*
 * Supplies an ExerciseDao from the TelleraDatabase. Each get call fetches the database from its
 * provider and forwards it to the static provideExerciseDao, which calls LocalModule's INSTANCE.
 */
package tellera.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.local.ExerciseDao;
import tellera.app.data.local.TelleraDatabase;

public final class LocalModule_ProvideExerciseDaoFactory implements Factory<ExerciseDao> {
  private final Provider<TelleraDatabase> dbProvider;

  private LocalModule_ProvideExerciseDaoFactory(Provider<TelleraDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ExerciseDao get() {
    return provideExerciseDao(dbProvider.get());
  }

  public static LocalModule_ProvideExerciseDaoFactory create(Provider<TelleraDatabase> dbProvider) {
    return new LocalModule_ProvideExerciseDaoFactory(dbProvider);
  }

  /**
   * A null result from LocalModule becomes a NullPointerException here instead of a null
   * ExerciseDao reaching its users.
   */
  public static ExerciseDao provideExerciseDao(TelleraDatabase db) {
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideExerciseDao(db));
  }
}
