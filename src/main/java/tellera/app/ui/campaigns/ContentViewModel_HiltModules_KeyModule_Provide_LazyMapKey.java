package tellera.app.ui.campaigns;

/**
 * Holds the class name used as the lazy map key for the view model key entry.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static ContentViewModel keepFieldType;

  // Must match ContentViewModel's fully qualified name and the binds-module key string exactly.
  public static String lazyClassKeyName = "tellera.app.ui.campaigns.ContentViewModel";
}
