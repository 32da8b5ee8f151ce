/*
 * Binding-free component built through ViewBase's empty int constructor.
 */
package app;

public final class ViewComponent extends ViewBase {
  public ViewComponent() {
    super(0);
  }
}
