/*
 * Places ContentViewModel in two class-keyed Dagger map multibindings. BindsModule maps the key to
 * the injected instance as a ViewModel, and KeyModule maps the same key to the constant true.
 */
package tellera.app.ui.campaigns;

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
public final class ContentViewModel_HiltModules {
  // The outer class only holds the nested modules and cannot be instantiated.
  private ContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContentViewModel.class)
    public abstract ViewModel binds(ContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContentViewModel.class)
    public static boolean provide() {
      // Only the presence of this entry varies; its value is always true.
      return true;
    }
  }
}
