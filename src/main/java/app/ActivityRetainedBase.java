/*
 * Abstract base declaring two activity-retained entry points, which ActivityComponent implements:
 * a builder for activity components and the retained lifecycle. Both constructors are empty, and
 * subclasses call the int one.
 */
package app;

public abstract class ActivityRetainedBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public ActivityRetainedBase() {}

    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle();

    public ActivityRetainedBase(int i) {}
}
