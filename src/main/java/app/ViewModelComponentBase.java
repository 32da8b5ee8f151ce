/*
 * Abstract base typing its subclasses as Hilt's ViewWithFragmentComponent; both constructors are
 * empty.
 */
package app;

public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
    public ViewModelComponentBase() {}

    public ViewModelComponentBase(int i1) {}
}
