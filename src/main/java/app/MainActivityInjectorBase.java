/*
 * Declares, as abstract methods, the entry points MainActivityComponent must supply: builders for
 * fragment and view components, Hilt's internal view-model factory, and injection of the main
 * activity. Implementing Hilt's activity, view-model and builder entry-point interfaces lets Hilt
 * reach these methods on the component. Both constructors are empty, and the subclass uses the int
 * one.
 */
package app;

import ie.dalmetix.base.view.activity.home.MainActivity;
import ie.dalmetix.base.view.activity.home.MainActivityInjector;

/** Entry points of the component that injects the main activity. */
public abstract class MainActivityInjectorBase implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, MainActivityInjector {
    public MainActivityInjectorBase() {}

    @Override
    public abstract dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    @Override
    public abstract void injectMainActivity(MainActivity mainActivity);

    @Override
    public abstract dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder();

    public MainActivityInjectorBase(int i) {}
}
