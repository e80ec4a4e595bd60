/*
 * Holds the string map key naming ExerciseViewModel for BindsModule.binds, beside a typed
 * reference.
 */
package tellera.app.ui.exercise;

public final class ExerciseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ExerciseViewModel keepFieldType;

  public static String lazyClassKeyName = "tellera.app.ui.exercise.ExerciseViewModel";
}
