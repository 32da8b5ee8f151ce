/*
 * Abstract base typing its subclasses as Hilt's ViewComponent; both constructors are empty.
 */
package app;

public abstract class ServiceBase implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {
    public ServiceBase() {}

    public ServiceBase(int i) {}
}
