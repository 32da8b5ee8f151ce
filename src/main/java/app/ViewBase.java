/*
 * Abstract base typing its subclasses as Hilt's ServiceComponent; both constructors are empty.
 */
package app;

public abstract class ViewBase implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
    public ViewBase() {}

    public ViewBase(int i) {}
}
