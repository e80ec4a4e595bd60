/*
 * Creates ContentViewModel instances for Dagger, each built with a ContentRepository taken from
 * its provider.
 */
package tellera.app.ui.campaigns;

import dagger.internal.Factory;
import dagger.internal.Provider;

import tellera.app.data.repo.ContentRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentViewModel_Factory implements Factory<ContentViewModel> {
  private final Provider<ContentRepository> repoProvider;

  private ContentViewModel_Factory(Provider<ContentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ContentViewModel get() {
    // A new view model is constructed on every get(), while the repository may or may not be
    // shared, depending on how its provider is scoped.
    return newInstance(repoProvider.get());
  }

  public static ContentViewModel_Factory create(Provider<ContentRepository> repoProvider) {
    return new ContentViewModel_Factory(repoProvider);
  }

  // Calls the constructor directly with no null check, unlike the module-backed factories.
  public static ContentViewModel newInstance(ContentRepository repo) {
    return new ContentViewModel(repo);
  }
}
