/*
 * Binding-free component built through ServiceBase's empty int constructor.
 */
package app;

public final class ServiceComponent extends ServiceBase {
  public ServiceComponent() {
    super(0);
  }
}
