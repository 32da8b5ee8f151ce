package androidx.appcompat.app;

import android.app.Activity;
import app.ActivityComponent;
import app.ApplicationComponent;
import app.MainActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the activity component app.ActivityComponent asks for: a and b are the application
 * and activity-retained parents it is handed, c the activity.
 */
public final class e1_2 implements ActivityComponentBuilder {
    public ApplicationComponent a;

    public ActivityComponent b;

    public Activity c;

    @Override
    public e1_2 activity(Activity activity) {
        c = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public MainActivityComponent build() {
        Preconditions.checkBuilderRequirement(c, Activity.class);
        return new MainActivityComponent(a, b);
    }
}
