/*
 * Holds the string map key naming ProfileViewModel for BindsModule.binds, beside a typed
 * reference.
 */
package tellera.app.ui.profile;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "tellera.app.ui.profile.ProfileViewModel";
}
