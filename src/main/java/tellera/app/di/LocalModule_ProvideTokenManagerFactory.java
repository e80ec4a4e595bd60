/*
 * Dagger factory for TokenManager. get resolves the context and calls the static
 * provideTokenManager, which builds the manager through LocalModule and rejects null. The factory
 * itself keeps no instance between calls.
 */
package tellera.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.api.TokenManager;

/**
 * Builds a TokenManager on every get(); the component keeps one, so a logout reaches every holder.
 */
public final class LocalModule_ProvideTokenManagerFactory implements Factory<TokenManager> {
  private final Provider<Context> contextProvider;

  private LocalModule_ProvideTokenManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenManager get() {
    return provideTokenManager(contextProvider.get());
  }

  public static LocalModule_ProvideTokenManagerFactory create(Provider<Context> contextProvider) {
    return new LocalModule_ProvideTokenManagerFactory(contextProvider);
  }

  /**
   * Each call reads the "tellera" SharedPreferences from the given context and wraps it in a new
   * TokenManager.
   */
  public static TokenManager provideTokenManager(Context context) {
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideTokenManager(context));
  }
}
