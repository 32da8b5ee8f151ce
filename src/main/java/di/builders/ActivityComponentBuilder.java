/*
 * Builder that takes an Activity and produces a Hilt ActivityComponent.
 */
package di.builders;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

public interface ActivityComponentBuilder
{
    ActivityComponentBuilder activity(Activity activity);

    ActivityComponent build();
}
