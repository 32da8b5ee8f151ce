package com.renvolia.framework.firebaseauth.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.resources2.AsyncCallback;
import auth.firebase.FirebaseAuthCallback;

/**
 * OnCompleteListener that reports a sign up result to the callback of the
 * passed context.
 */
public final class SignUpForwardListener implements OnCompleteListener {

    /** Original callback context. */
    public final FirebaseAuthCallback context;

    /**
     * SignUpForwardListener constructor.
     *
     * @param originalContext Original callback context.
     */
    public SignUpForwardListener(FirebaseAuthCallback originalContext) {
        // The manager and callback come from the context when the task completes.
        this.context = originalContext;
    }

    /**
     * Always reports SIGNED_UP. Whether it succeeded depends on the task.
     */
    @Override
    public final void onComplete(Task task) {

        //Context
        FirebaseAuthCallback foundContext = this.context;

        //Parent manager
        FirebaseAuthManager authManager = foundContext.auth;

        //Application's callback
        AsyncCallback callback = foundContext.callback;

        //Signed up
        AFBFirebase$AFBFirebaseLoginSignUpResponse.LoginOrSignUp loginOrSignUp =
                AFBFirebase$AFBFirebaseLoginSignUpResponse.LoginOrSignUp.SIGNED_UP;

        //Notify
        FirebaseAuthManager.notifyLoginSignUpResult(authManager, task, callback, loginOrSignUp);
    }

}
