/*
 * Declares the method through which the activity component injects MainActivity.
 */
package tellera.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
