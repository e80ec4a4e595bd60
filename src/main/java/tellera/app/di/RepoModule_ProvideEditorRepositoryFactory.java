package tellera.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tellera.app.data.api.TelleraApi;
import tellera.app.data.repo.EditorRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepoModule_ProvideEditorRepositoryFactory implements Factory<EditorRepository> {
  private final Provider<TelleraApi> apiProvider;

  private RepoModule_ProvideEditorRepositoryFactory(Provider<TelleraApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EditorRepository get() {
    // A fresh api lookup is made on each get(), and this factory caches nothing itself.
    return provideEditorRepository(apiProvider.get());
  }

  public static RepoModule_ProvideEditorRepositoryFactory create(Provider<TelleraApi> apiProvider) {
    return new RepoModule_ProvideEditorRepositoryFactory(apiProvider);
  }

  public static EditorRepository provideEditorRepository(TelleraApi api) {
    // A null result from RepoModule is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideEditorRepository(api));
  }
}
