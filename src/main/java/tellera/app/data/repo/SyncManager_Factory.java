/*
 * Builds a SyncManager from a ContentRepository. get pulls the repository from its provider on
 * every call and passes it to newInstance, so each get constructs a new SyncManager.
 */
package tellera.app.data.repo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncManager_Factory implements Factory<SyncManager> {
  private final Provider<ContentRepository> repoProvider;

  private SyncManager_Factory(Provider<ContentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SyncManager get() {
    return newInstance(repoProvider.get());
  }

  public static SyncManager_Factory create(Provider<ContentRepository> repoProvider) {
    return new SyncManager_Factory(repoProvider);
  }

  /**
   * Callable directly when a ContentRepository is already at hand, without going through a
   * provider.
   */
  public static SyncManager newInstance(ContentRepository repo) {
    return new SyncManager(repo);
  }
}
