/*
 * Dagger factory for TelleraDatabase. get resolves the application context from the stored
 * provider and passes it to the static provideDatabase. That method calls LocalModule's instance
 * and rejects a null result. Callers that already hold a Context can use provideDatabase directly,
 * without a factory.
 */
package tellera.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.local.TelleraDatabase;

/**
 * Opens a new database on every get(); the component wraps it in DoubleCheck so the app holds one.
 */
public final class LocalModule_ProvideDatabaseFactory implements Factory<TelleraDatabase> {
  private final Provider<Context> contextProvider;

  private LocalModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelleraDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static LocalModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new LocalModule_ProvideDatabaseFactory(contextProvider);
  }

  /**
   * The static form lets the component pass a Context straight in without creating a factory
   * instance.
   */
  public static TelleraDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideDatabase(context));
  }
}
