package tellera.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.exec.ExerciseRunner;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RunnerModule_ProvideExerciseRunnerFactory implements Factory<ExerciseRunner> {
  private final Provider<Context> contextProvider;

  private RunnerModule_ProvideExerciseRunnerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExerciseRunner get() {
    // Which Context arrives here, such as the application or an activity, is decided by the
    // provider bound for Context, not by this factory.
    return provideExerciseRunner(contextProvider.get());
  }

  public static RunnerModule_ProvideExerciseRunnerFactory create(
      Provider<Context> contextProvider) {
    return new RunnerModule_ProvideExerciseRunnerFactory(contextProvider);
  }

  public static ExerciseRunner provideExerciseRunner(Context context) {
    // A null result from RunnerModule is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(RunnerModule.INSTANCE.provideExerciseRunner(context));
  }
}
