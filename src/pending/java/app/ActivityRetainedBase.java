package app;

/**
 * Base of the activity-retained component, which hands out activity component builders and the
 * retained lifecycle.
 */
public abstract class ActivityRetainedBase implements pu.b, uu.a_2.a_3, uu.k_2, vu.a_2 {
    public ActivityRetainedBase() {}

    @Override
    public abstract su.a_2 activityComponentBuilder();

    @Override
    public abstract ou.a_2 getActivityRetainedLifecycle();

    public ActivityRetainedBase(int i) {}
}
