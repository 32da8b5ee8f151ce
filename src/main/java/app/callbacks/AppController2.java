/*
 * Declares the app-wide controller contract. It covers access to the current context, activity,
 * fragment and lifecycle state, and foreground or background queries. It also covers adding and
 * removing activity and fragment lifecycle callbacks, and holding, clearing and observing an app
 * launch URI. Back presses and app exit can each be suppressed by a flag, and permission and
 * activity results are passed in together with their activity.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.renvolia.framework.base.core.lifecycle.AIMActivityLifecycleState;

import app.close.ExitHandler;

/**
 * The app controlling interface; handles lifecycle tracking and launch URIs
 */
public interface AppController2 {

    Context getContext();

    Activity getCurrentActivity();

    Activity getCurrentAIMActivity();

    AIMActivityLifecycleState getCurrentActivityLifecycleState();

    Fragment getCurrentFragment();

    boolean isAppInForeground();

    boolean isAppInBackground();

    void setAppCloseBehaviour(ExitHandler appCloseBehaviour);

    void onBackPressed();

    void addActivityLifeCycleCallback(ActivityLifeCycleCallback activityLifeCycleCallback);

    void removeActivityLifeCycleCallback(ActivityLifeCycleCallback activityLifeCycleCallback);

    /**
     * Fragment lifecycle callbacks reuse ActivityLifeCycleCallback, the same listener type as the
     * activity registrations.
     */
    void addFragmentLifeCycleCallback(ActivityLifeCycleCallback fragmentLifeCycleCallback);

    void removeFragmentLifeCycleCallback(ActivityLifeCycleCallback fragmentLifeCycleCallback);

    Uri getAppLaunchUri();

    void setAppLaunchUri(Uri appLaunchUri);

    void clearAppLaunchUri();

    void observeAppLaunchUri(AppLaunchUriObserver appLaunchUrObserver);

    void stopObservingLaunchUri(AppLaunchUriObserver appLaunchUriObserver);

    void setSuppressAppExit(boolean suppressAppExit);

    void setSuppressBackPress(boolean suppressBackPress);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void clearDown();

}
