package tellera.app.ui.campaigns;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static ContentViewModel keepFieldType;

  // Must equal ContentViewModel's fully qualified name, so a rename or package move needs this
  // updated.
  public static String lazyClassKeyName = "tellera.app.ui.campaigns.ContentViewModel";
}
