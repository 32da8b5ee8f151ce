/*
 * Abstract base typing its subclasses as Hilt's FragmentComponent and declaring two entry points:
 * the internal view-model factory and a builder for view-with-fragment components.
 * ViewWithFragmentComponent implements both, and both constructors are empty.
 */
package app;

public abstract class ViewWithFragmentBase
    implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public ViewWithFragmentBase() {}

    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    @Override
    public abstract dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    public ViewWithFragmentBase(int i) {}
}
