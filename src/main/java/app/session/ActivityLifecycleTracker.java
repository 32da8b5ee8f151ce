/*
 * Registers itself for the application's activity lifecycle callbacks and passes create, start and
 * stop events to new background threads. A created activity has its launch intent checked for
 * notification data, and each start or stop writes a session row. activeCount tracks activities
 * started but not yet stopped since construction.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static int activeCount;

    /**
     * The context must be the Application itself, or the cast throws ClassCastException.
     */
    public ActivityLifecycleTracker(Context context) {
        ((Application) context).registerActivityLifecycleCallbacks(this);
        activeCount = 0;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        new Thread(new NotificationActionTask(activity.getApplicationContext(), activity.getIntent())).start();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activeCount++;
        activity.hashCode();

        new Thread(new ActivityStartSessionTask(activity)).start();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activeCount--;
        activity.hashCode();

        new Thread(new ActivityStopSessionTask(activity)).start();
    }
}
