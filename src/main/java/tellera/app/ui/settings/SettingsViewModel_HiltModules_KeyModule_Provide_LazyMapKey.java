/*
 * Holds the string map key naming SettingsViewModel for KeyModule.provide, beside a typed
 * reference.
 */
package tellera.app.ui.settings;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "tellera.app.ui.settings.SettingsViewModel";
}
