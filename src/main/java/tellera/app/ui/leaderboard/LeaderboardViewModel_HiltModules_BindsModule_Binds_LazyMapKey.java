/*
 * Holds the string map key naming LeaderboardViewModel for BindsModule.binds, beside a typed
 * reference to it.
 */
package tellera.app.ui.leaderboard;

public final class LeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LeaderboardViewModel keepFieldType;

  public static String lazyClassKeyName = "tellera.app.ui.leaderboard.LeaderboardViewModel";
}
