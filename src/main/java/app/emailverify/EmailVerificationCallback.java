/*
 * Completes the login process when an async result arrives as a Pair whose first element is
 * Boolean true. A null pair, a null first element or false does nothing.
 */
package app.emailverify;

import android.util.Pair;

import app.resources2.AuthManager;
import app.resources2.AsyncCallback;

public final class EmailVerificationCallback implements AsyncCallback {

    @Override
    public final void onAsyncComplete(Object obj) {
        Pair response = (Pair) obj;
        if (!(response == null || response.first == null || !((Boolean) response.first).booleanValue())) {
            if (AuthManager.getInstance().loginInProgress) {
                AuthManager.getInstance().loginProcessComplete();
            } else {
                AuthManager.getInstance().loginProcessComplete();
            }
        }
    }
}
