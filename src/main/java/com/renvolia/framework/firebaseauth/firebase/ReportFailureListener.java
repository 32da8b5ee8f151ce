package com.renvolia.framework.firebaseauth.firebase;

import com.google.android.gms.tasks.OnFailureListener;

import app.resources2.AsyncCallback;
import auth.firebase.FirebaseAuthCallback;

/**
 * OnFailureListener that reports the error to the callback of the passed
 * context.
 */
public final class ReportFailureListener implements OnFailureListener {

    /** Original callback context. */
    public final FirebaseAuthCallback context;

    /**
     * ReportFailureListener constructor.
     *
     * @param originalContext Original callback context.
     */
    public ReportFailureListener(FirebaseAuthCallback originalContext) {
        // The context is read lazily in onFailure.
        this.context = originalContext;
    }

    /**
     * Same error shape as the other failure listeners: user and type are null.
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
