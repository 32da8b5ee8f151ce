package com.renvolia.framework.firebaseauth.firebase;

import com.google.android.gms.tasks.OnFailureListener;

import app.resources2.AsyncCallback;

/**
 * OnFailureListener that forwards the error to passed callback.
 */
public final class CallbackFailureListener implements OnFailureListener {

    /** Application's login sign up callback. */
    public final AsyncCallback callback;

    /**
     * CallbackFailureListener constructor.
     *
     * @param callback Application's login/sign up callback.
     */
    public CallbackFailureListener(AsyncCallback callback) {
        // The callback may be null. Failures are then dropped silently.
        this.callback = callback;
    }

    /**
     * Turns a task failure into an error-only response, with user and type both null.
     */
    @Override
    public final void onFailure(Exception exception) {

        //Callback
        AsyncCallback callback = this.callback;

        //Notify error
        if (callback != null) {
            callback.onAsyncComplete(new AFBFirebase$AFBFirebaseLoginSignUpResponse(null,
                    null, exception));
        }
    }

}
