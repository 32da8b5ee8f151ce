package app2;

import android.app.Application;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.y_2;

import app.lifecycle.ActivityLifecycleTracker;

public class LifecycleApplication extends Application {

    public LifecycleApplication() {
    }

    public LifecycleApplication(int unused) {
    }

    @Override
    public void onCreate() {
        // super.onCreate() runs before any observer is registered, so the base Application setup
        // is done first.
        super.onCreate();

        // Register the ActivityLifecycleTracker so it receives lifecycle events
        y_2 lifecycle = p0_2.i.f;
        lifecycle.addObserver(ActivityLifecycleTracker.INSTANCE);
        // The same tracker instance is registered twice: once as a lifecycle observer and once for
        // per-activity callbacks.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.INSTANCE);
    }
}
