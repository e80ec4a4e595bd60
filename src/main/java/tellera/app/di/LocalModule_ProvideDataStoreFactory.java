/*
 * Dagger factory for the preferences DataStore. create stores a context provider. get resolves the
 * context and calls the static provideDataStore, which calls LocalModule's object instance and
 * checks the result for null. Nothing here caches; any scoping comes from whatever holds this
 * factory.
 */
package tellera.app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Creates a new store on every get(); the component keeps one, as DataStore allows one per file.
 */
public final class LocalModule_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private LocalModule_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(contextProvider.get());
  }

  public static LocalModule_ProvideDataStoreFactory create(Provider<Context> contextProvider) {
    return new LocalModule_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // checkNotNullFromProvides throws if the module method returned null, instead of handing null
    // to a consumer.
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideDataStore(context));
  }
}
