package tellera.app.ui.auth;

/**
 * Holds the class name used as the lazy map key for the view model key entry.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static AuthViewModel keepFieldType;

  // Must match the binds-module key string and AuthViewModel's fully qualified class name.
  public static String lazyClassKeyName = "tellera.app.ui.auth.AuthViewModel";
}
