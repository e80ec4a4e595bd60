/*
 * Holds the string map key naming LeaderboardViewModel for KeyModule.provide, beside a typed
 * reference to it.
 */
package tellera.app.ui.leaderboard;

public final class LeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LeaderboardViewModel keepFieldType;

  public static String lazyClassKeyName = "tellera.app.ui.leaderboard.LeaderboardViewModel";
}
