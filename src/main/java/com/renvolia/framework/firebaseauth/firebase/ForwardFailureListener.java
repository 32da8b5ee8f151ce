package com.renvolia.framework.firebaseauth.firebase;

import com.google.android.gms.tasks.OnFailureListener;

import app.resources2.AsyncCallback;
import auth.firebase.FirebaseAuthCallback;

/**
 * OnFailureListener that forwards the error to the callback of the passed
 * context.
 */
public final class ForwardFailureListener implements OnFailureListener {

    /** Original callback context. */
    public final FirebaseAuthCallback context;

    /**
     * ForwardFailureListener constructor.
     *
     * @param originalContext Original callback context.
     */
    public ForwardFailureListener(FirebaseAuthCallback originalContext) {
        // The callback is read from the context when the failure happens, not when this listener
        // is built.
        this.context = originalContext;
    }

    /**
     * Errors are reported with user and type both null.
     */
    @Override
    public final void onFailure(Exception exception) {

        //Callback
        AsyncCallback callback = context.callback;

        //Notify error
        if (callback != null) {
            callback.onAsyncComplete(new AFBFirebase$AFBFirebaseLoginSignUpResponse(null,
                    null, exception));
        }

    }

}
