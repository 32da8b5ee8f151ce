package app.emailverify;

import o2.Pair2;

import app.resources2.AppSession;
import app.resources2.AsyncCallback;

/**
 * Ends the login flow only when the result is a pair whose first value is Boolean true; null or
 * false results are ignored.
 */
public final class EmailVerificationCallback implements AsyncCallback {

    @Override
    public final void onAsyncComplete(Object obj) {
        Pair2 response = (Pair2) obj;
        // Both branches do the same thing, so loginInProgress does not change the outcome.
        if (!(response == null || response.first == null || !((Boolean) response.first).booleanValue())) {
            if (AppSession.getInstance().loginInProgress) {
                AppSession.getInstance().loginProcessComplete();
            } else {
                AppSession.getInstance().loginProcessComplete();
            }
        }
    }
}
