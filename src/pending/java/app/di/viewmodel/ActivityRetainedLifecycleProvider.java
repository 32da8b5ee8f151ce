/*
 * Exposes the ActivityRetainedLifecycle that RetainedViewModel notifies when it is cleared.
 */
package app.di.viewmodel;

import app.hilt.ActivityRetainedLifecycle;

public interface ActivityRetainedLifecycleProvider {
    ActivityRetainedLifecycle getActivityRetainedLifecycle();
}
