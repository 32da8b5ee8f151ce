/*
 * Keeps the owner's activityRef on the most recently resumed activity and clears it when that same
 * activity is destroyed; the other five events do nothing. The owner is cast by kind on each
 * access, so with a kind other than 2 or 3, reads give null and writes do nothing.
 */
package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.auth.social.FacebookEmailProvider;
import app.auth.social.GoogleCredentialProvider;

import java.lang.ref.WeakReference;

/**
 * Activity callbacks a sign-in provider registers on its application so that it holds the
 * activity in front (weakly) to start its login from. The kind says which provider owns it:
 * 2 the Facebook provider, 3 the Google provider.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Object owner;
    private final int kind;

    /**
     * owner must be an instance of the provider class that kind selects, since heldActivity and
     * hold cast it without checking.
     */
    public LifecycleCallbacks(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private WeakReference heldActivity() {
        switch (kind) {
            case 2:
                return ((FacebookEmailProvider) owner).activityRef;
            case 3:
                return ((GoogleCredentialProvider) owner).activityRef;
            default:
                return null;
        }
    }

    private void hold(WeakReference ref) {
        switch (kind) {
            case 2:
                ((FacebookEmailProvider) owner).activityRef = ref;
                break;
            case 3:
                ((GoogleCredentialProvider) owner).activityRef = ref;
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        hold(new WeakReference(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WeakReference ref = heldActivity();
        // This is an identity check. If another activity has resumed since, the ref points to it
        // and is kept; a ref whose activity was collected gives null and is kept as well.
        if (ref != null && ref.get() == activity) {
            hold(null);
        }
    }
}
