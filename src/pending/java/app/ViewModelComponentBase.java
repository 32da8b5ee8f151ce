package app;

/**
 * Base of the fragment component; it declares no members of its own.
 */
public abstract class ViewModelComponentBase implements pu.g_2, vu.a_2 {
    public ViewModelComponentBase() {}

    public ViewModelComponentBase(int i1) {}
}
