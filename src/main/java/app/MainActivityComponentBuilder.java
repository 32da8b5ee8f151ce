package app;

import android.app.Activity;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the activity component ActivityComponent asks for: applicationComponent and
 * retainedComponent are the application and activity-retained parents it is handed.
 */
public final class MainActivityComponentBuilder implements ActivityComponentBuilder {
    public ApplicationComponent applicationComponent;

    public ActivityComponent retainedComponent;

    public Activity activity;

    @Override
    public MainActivityComponentBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public MainActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new MainActivityComponent(applicationComponent, retainedComponent);
    }
}
