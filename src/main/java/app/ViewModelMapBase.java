/*
 * Abstract base declaring Hilt's view-model factories entry point, which ViewModelComponent
 * implements: the keyed map of view-model providers and the assisted map.
 */
package app;

import java.util.Map;

public abstract class ViewModelMapBase
    implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public ViewModelMapBase() {}

    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    public ViewModelMapBase(int i) {}
}
