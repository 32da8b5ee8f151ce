/*
 * Each inject overload takes an Android component, passes its arguments to
 * Preconditions.checkNotNull, and reaches the owning Application. Every overload then ends by
 * throwing, so none returns normally. The fragment overload throws IllegalArgumentException naming
 * the fragment's class. The activity, service, broadcast receiver and content provider overloads
 * throw RuntimeException, built with h_2.n from the Application's class name and HasInjector's
 * canonical name.
 */
package injection;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import androidx.compose.ui.platform.h_2;

import app.util.ComposeHelper;

import checks.Preconditions;

public abstract class AndroidInjection {
    public static void inject(Fragment fragment) {
        Preconditions.checkNotNull(fragment, "fragment");
        Fragment hasInjectorFragment = fragment;
        // Walk up to the root fragment; no parent provides an injector.
        do {
            hasInjectorFragment = hasInjectorFragment.getParentFragment();
        } while (hasInjectorFragment != null);
        fragment.getActivity().getApplication();
        // getCanonicalName returns null for anonymous or local fragment classes, so the message
        // then carries no readable class name.
        throw new IllegalArgumentException(ComposeHelper.concatTwo("No injector was found for ", fragment.getClass().getCanonicalName()));
    }

    public static void inject(Activity activity) {
        Preconditions.checkNotNull(activity, "activity");
        Application application = activity.getApplication();
        // The message names the Application's class, not the activity's.
        throw new RuntimeException(h_2.n(application.getClass().getCanonicalName(), " does not implement ", HasInjector.class.getCanonicalName()));
    }

    public static void inject(Service service) {
        Preconditions.checkNotNull(service, "service");
        Application application = service.getApplication();
        throw new RuntimeException(h_2.n(application.getClass().getCanonicalName(), " does not implement ", HasInjector.class.getCanonicalName()));
    }

    public static void inject(BroadcastReceiver broadcastReceiver, Context context) {
        Preconditions.checkNotNull(broadcastReceiver, "broadcastReceiver");
        Preconditions.checkNotNull(context, "context");
        // If the application context is not an Application, the cast throws ClassCastException
        // before any message is built.
        Application application = (Application) context.getApplicationContext();
        throw new RuntimeException(h_2.n(application.getClass().getCanonicalName(), " does not implement ", HasInjector.class.getCanonicalName()));
    }

    public static void inject(ContentProvider contentProvider) {
        Preconditions.checkNotNull(contentProvider, "contentProvider");
        Application application = (Application) contentProvider.getContext().getApplicationContext();
        throw new RuntimeException(h_2.n(application.getClass().getCanonicalName(), " does not implement ", HasInjector.class.getCanonicalName()));
    }
}
