package di.builders;

import android.app.Activity;

import app.base2.ActivityComponent;

/**
 * Builder that needs an Activity before build.
 */
public interface ActivityComponentBuilder
{
    ActivityComponentBuilder activity(Activity activity);

    ActivityComponent build();
}
