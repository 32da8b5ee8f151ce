/*
 * Adapts a user-data read listener to a Boolean completion callback.
 */
package app.auth3;

import users.AuthListener;
import auth.model.User2;

/**
 * Passes read user data to the delegate and then reports whether the read completed.
 */
public final class DataReadCallback implements AuthListener {
    public final AuthUserSource delegate;
    /**
     * Receives TRUE after every data change and FALSE on cancellation.
     */
    public final AuthDeleteCallback completionCallback;


    public DataReadCallback(AuthUserSource delegate, AuthDeleteCallback completionCallback) {
        this.delegate = delegate;
        this.completionCallback = completionCallback;
    }

    @Override
    public final void onCancelled() {
        completionCallback.onAsyncComplete(Boolean.FALSE);
    }

    @Override
    public final void onDataChange(User2 user) {
        // A null user skips the delegate but still completes with TRUE; only onCancelled reports
        // FALSE.
        if (user != null) {
            delegate.onDataChange(user);
        }
        completionCallback.onAsyncComplete(Boolean.TRUE);
    }
}
