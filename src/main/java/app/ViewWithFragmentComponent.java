/*
 * Component that hands view-model factory requests to its MainActivityComponent, so it reports
 * that activity's key set, and makes a new view builder on each request.
 */
package app;

public final class ViewWithFragmentComponent extends ViewWithFragmentBase {
    public final MainActivityComponent mainActivityComponent;
  
    public ViewWithFragmentComponent(ApplicationComponent applicationComponent,
    ActivityComponent activityRetainedComponent, MainActivityComponent mainActivityComponent) {
    super(0);
    this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call rebuilds the factory through the activity component rather than caching one
        // here.
        return mainActivityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }
}
