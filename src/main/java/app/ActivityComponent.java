/*
 * Represents the activity-retained scope: it keeps the application component, builds the retained
 * lifecycle and the navigator at most once each, and hands out builders for per-activity
 * components that carry both parents. View models later pull the navigator from navigatorProvider,
 * so every view model served through one instance shares the same navigator.
 */
package app;

public final class ActivityComponent extends ActivityRetainedBase {
    public final ApplicationComponent applicationComponent;

    public final ActivityComponent selfComponent;

    public final dagger.internal.Provider lifecycleProvider;

    public final dagger.internal.Provider navigatorProvider;

    public ActivityComponent(ApplicationComponent applicationComponent) {
        super(0);
        this.applicationComponent = applicationComponent;
        this.selfComponent = this;
        // DoubleCheck keeps the first object get() returns, so SingletonProvider id 0 runs at most
        // once per instance of this component; the navigator below works the same way with id 1.
        this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new SingletonProvider(0));
        this.navigatorProvider = dagger.internal.DoubleCheck.provider(new SingletonProvider(1));
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // The builder receives the application parent and this component before it is handed out.
        MainActivityComponentBuilder builder = new MainActivityComponentBuilder();
        builder.applicationComponent = applicationComponent;
        builder.retainedComponent = selfComponent;
        return builder;
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast relies on id 0 producing a dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl that is an dagger.hilt.android.ActivityRetainedLifecycle.
        return (dagger.hilt.android.ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
