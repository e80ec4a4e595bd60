package tellera.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import tellera.app.data.api.TelleraApi;

/**
 * TelleraApi is built only from the OkHttpClient. Every other network dependency reaches it through
 * that client.
 */
public final class NetworkModule_ProvideTelleraApiFactory implements Factory<TelleraApi> {
  private final Provider<OkHttpClient> clientProvider;

  private NetworkModule_ProvideTelleraApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TelleraApi get() {
    return provideTelleraApi(clientProvider.get());
  }

  public static NetworkModule_ProvideTelleraApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideTelleraApiFactory(clientProvider);
  }

  public static TelleraApi provideTelleraApi(OkHttpClient client) {
    // A null TelleraApi from NetworkModule is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTelleraApi(client));
  }
}
