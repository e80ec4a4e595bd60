/*
 * Supplies KeyModule's constant true map value to Dagger through one shared factory instance;
 * get() boxes the result of KeyModule.provide().
 */
package tellera.app.ui.leaderboard;

import dagger.internal.Factory;

public final class LeaderboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LeaderboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LeaderboardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the single instance until create() first reads INSTANCE; JVM
   * class initialization runs that once.
   */
  private static final class InstanceHolder {
    static final LeaderboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeaderboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
