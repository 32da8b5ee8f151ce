package app;

import java.util.Map;

/**
 * Base of the component that maps view model keys to their providers.
 */
public abstract class ViewModelMapBase
    implements pu.f_2, tu.g_2.b, vu.a_2 {
    public ViewModelMapBase() {}

    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    public ViewModelMapBase(int i) {}
}
