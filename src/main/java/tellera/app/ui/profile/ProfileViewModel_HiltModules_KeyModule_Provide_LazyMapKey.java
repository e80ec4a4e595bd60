/*
 * Holds the string map key naming ProfileViewModel for KeyModule.provide, beside a typed
 * reference.
 */
package tellera.app.ui.profile;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "tellera.app.ui.profile.ProfileViewModel";
}
