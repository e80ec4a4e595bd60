/*
 * Holds the string map key naming ExerciseViewModel for KeyModule.provide, beside a typed
 * reference.
 */
package tellera.app.ui.exercise;

public final class ExerciseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ExerciseViewModel keepFieldType;

  public static String lazyClassKeyName = "tellera.app.ui.exercise.ExerciseViewModel";
}
