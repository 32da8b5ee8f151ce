/*
 * Success callback that wraps the Bundle produced by a task into SessionData and stores it on the
 * owning CastContext.
 */
package app.cast.session;

import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SessionLoadListener implements OnSuccessListener {
    public final CastContext owner;

    public SessionLoadListener(CastContext owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object bundleObj) {
        // A result that is not a Bundle throws ClassCastException here.
        Bundle bundle = (Bundle) bundleObj;
        CastContext castContext = owner;
        // Throws NullPointerException if owner is null, before any assignment.
        castContext.getClass();
        castContext.sessionData = new SessionData(bundle); // store session data
    }
}
