/*
 * Empty class with no members or behaviour of its own; it exists only as a named type.
 */
package tellera.app;

public final class TelleraApp_ComponentTreeDeps {
}
