package tellera.app.ui.editor;

/**
 * Holds the class name used as the lazy map key for the view model key entry.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static EditorViewModel keepFieldType;

  // Must match the binds-module key string and EditorViewModel's fully qualified class name.
  public static String lazyClassKeyName = "tellera.app.ui.editor.EditorViewModel";
}
