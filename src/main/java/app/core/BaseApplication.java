package app.core;

import app2.LifecycleApplication;

/**
 * The application base under BaseApp: a LifecycleApplication, so the activity lifecycle tracker
 * is registered before the app's own set-up runs.
 */
public abstract class BaseApplication extends LifecycleApplication {

    public BaseApplication(int unused) {
        super(unused);
    }
}
