package tellera.app.ui.editor;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static EditorViewModel keepFieldType;

  // Must stay equal to EditorViewModel's fully qualified name, so a rename needs this string
  // updated.
  public static String lazyClassKeyName = "tellera.app.ui.editor.EditorViewModel";
}
