/*
 * Extends ActivityRetainedLifecycleProvider and redeclares getActivityRetainedLifecycle without
 * change.
 */
package app.di.viewmodel;

import app.hilt.ActivityRetainedLifecycle;

public interface ActivityRetainedLifecycleOwner extends ActivityRetainedLifecycleProvider {
    @Override
    ActivityRetainedLifecycle getActivityRetainedLifecycle();
}
