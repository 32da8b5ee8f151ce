/*
 * Application subclass that, when the process is created, hooks one shared tracker into both the
 * process-wide lifecycle and the per-activity callbacks.
 */
package app2;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.lifecycle.ActivityLifecycleTracker;

public class LifecycleApplication extends Application {

    public LifecycleApplication() {
    }

    public LifecycleApplication(int unused) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Register the ActivityLifecycleTracker so it receives lifecycle events
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        lifecycle.addObserver(ActivityLifecycleTracker.INSTANCE);
        // The same instance is registered twice so it gets the process-level foreground and
        // background events as well as each activity's callbacks.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.INSTANCE);
    }
}
