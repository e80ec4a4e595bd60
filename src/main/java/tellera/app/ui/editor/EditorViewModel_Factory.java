/*
 * Dagger factory for EditorViewModel. create keeps a provider of EditorRepository. get takes the
 * repository from it and passes it to newInstance, which calls the constructor. Because
 * EditorRepository is provided as a singleton, every view model built here shares one repository.
 */
package tellera.app.ui.editor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import tellera.app.data.repo.EditorRepository;

/**
 * Builds an EditorViewModel. Each get() resolves the provider again and returns a new view model.
 */
public final class EditorViewModel_Factory implements Factory<EditorViewModel> {
  private final Provider<EditorRepository> repositoryProvider;

  private EditorViewModel_Factory(Provider<EditorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditorViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static EditorViewModel_Factory create(Provider<EditorRepository> repositoryProvider) {
    return new EditorViewModel_Factory(repositoryProvider);
  }

  /**
   * Callers holding a repository can build the view model directly, without a provider.
   */
  public static EditorViewModel newInstance(EditorRepository repository) {
    return new EditorViewModel(repository);
  }
}
