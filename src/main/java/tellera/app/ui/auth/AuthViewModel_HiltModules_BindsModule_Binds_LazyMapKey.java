package tellera.app.ui.auth;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static AuthViewModel keepFieldType;

  // Must stay equal to AuthViewModel's fully qualified name, so a rename needs this string
  // updated.
  public static String lazyClassKeyName = "tellera.app.ui.auth.AuthViewModel";
}
