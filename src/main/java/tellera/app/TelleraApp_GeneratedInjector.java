package tellera.app;

/**
 * SingletonC extends this interface, so the application component can inject TelleraApp's fields.
 */
public interface TelleraApp_GeneratedInjector {
  void injectTelleraApp(TelleraApp telleraApp);
}
