/*
 * Registers ExerciseViewModel in two Dagger multibinding maps under the same class key.
 * BindsModule maps the key to the view model instance, while KeyModule maps it to true, marking
 * the class as an injectable view model.
 */
package tellera.app.ui.exercise;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExerciseViewModel_HiltModules {
  private ExerciseViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExerciseViewModel.class)
    public abstract ViewModel binds(ExerciseViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExerciseViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
