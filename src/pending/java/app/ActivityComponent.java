package app;

import androidx.appcompat.app.e1_2;

/**
 * Activity-retained component: holds the lifecycle and navigator providers that outlive a single
 * activity instance.
 */
public final class ActivityComponent extends ActivityRetainedBase {
    public final ApplicationComponent applicationComponent;

    public final ActivityComponent selfComponent;

    public final wu.e_2 lifecycleProvider;

    public final wu.e_2 navigatorProvider;

    public ActivityComponent(ApplicationComponent applicationComponent) {
        super(0);
        this.applicationComponent = applicationComponent;
        this.selfComponent = this;
        // Id 0 gives the lifecycle, id 1 the navigator; changing these ids must match
        // SingletonProvider.
        this.lifecycleProvider = wu.a_2.provider(new SingletonProvider(0));
        this.navigatorProvider = wu.a_2.provider(new SingletonProvider(1));
    }

    @Override
    public final su.a_2 activityComponentBuilder() {
        // Fields a and b receive the application parent and this component before the builder is
        // handed out.
        e1_2 builder = new e1_2();
        builder.a = applicationComponent;
        builder.b = selfComponent;
        return builder;
    }

    @Override
    public final ou.a_2 getActivityRetainedLifecycle() {
        // The cast relies on id 0 producing a tu.i_2 that is an ou.a_2.
        return (ou.a_2) lifecycleProvider.get();
    }
}
