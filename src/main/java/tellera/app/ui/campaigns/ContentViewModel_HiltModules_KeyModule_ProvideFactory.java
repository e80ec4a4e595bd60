/*
 * Serves the constant from ContentViewModel's KeyModule as a Dagger Factory of Boolean.
 */
package tellera.app.ui.campaigns;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true returned by provide() is boxed to a Boolean here.
    return provide();
  }

  public static ContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so a single instance is shared by every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
