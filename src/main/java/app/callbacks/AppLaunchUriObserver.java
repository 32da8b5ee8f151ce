/*
 * Receives a new app launch URI through a single callback method.
 */
package app.callbacks;

import android.net.Uri;

public interface AppLaunchUriObserver {
    void onNewAppLaunchUri(Uri appLaunchUri);
}
