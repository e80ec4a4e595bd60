package tellera.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import tellera.app.data.api.TokenManager;

/**
 * The OkHttpClient takes a TokenManager. TelleraApi's factory receives this client through its own
 * provider, so the API depends on TokenManager indirectly.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<TokenManager> tokensProvider;

  private NetworkModule_ProvideOkHttpClientFactory(Provider<TokenManager> tokensProvider) {
    this.tokensProvider = tokensProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(tokensProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<TokenManager> tokensProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(tokensProvider);
  }

  public static OkHttpClient provideOkHttpClient(TokenManager tokens) {
    // Throws if NetworkModule returns a null client, so no consumer receives a null OkHttpClient.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(tokens));
  }
}
