/*
 * Holds the string map key naming SettingsViewModel for BindsModule.binds, beside a typed
 * reference.
 */
package tellera.app.ui.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "tellera.app.ui.settings.SettingsViewModel";
}
