/*
 * Registers EditorViewModel in two lazily class-keyed Dagger map multibindings. BindsModule binds
 * the key to the injected EditorViewModel as a ViewModel, and KeyModule binds the same key to
 * true.
 */
package tellera.app.ui.editor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditorViewModel_HiltModules {
  // The outer class only groups the nested modules and is never instantiated.
  private EditorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EditorViewModel.class)
    public abstract ViewModel binds(EditorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditorViewModel.class)
    public static boolean provide() {
      // The constant true is the value of this key's entry in the boolean map.
      return true;
    }
  }
}
