package app;

/**
 * Base of the component for views attached to fragments.
 */
public abstract class ViewWithFragmentBase
    implements pu.c_2, tu.b, uu.o_2, vu.a_2 {
    public ViewWithFragmentBase() {}

    @Override
    public abstract tu.c_2 getHiltInternalFactoryFactory();

    @Override
    public abstract su.g_2 viewWithFragmentComponentBuilder();

    public ViewWithFragmentBase(int i) {}
}
