/*
 * Concrete component with no bindings, built on ViewModelComponentBase's empty int constructor.
 */
package app;

public final class FragmentComponent extends ViewModelComponentBase {
    public FragmentComponent() {
        super(0);
    }
}
