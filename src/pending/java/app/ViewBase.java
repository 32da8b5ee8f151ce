package app;

/**
 * Base of the view component; it declares no members of its own.
 */
public abstract class ViewBase implements pu.d_2, vu.a_2 {
    public ViewBase() {}

    public ViewBase(int i) {}
}
