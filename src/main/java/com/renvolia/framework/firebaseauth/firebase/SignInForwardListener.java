package com.renvolia.framework.firebaseauth.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.resources2.AsyncCallback;
import auth.firebase.FirebaseAuthCallback;

/**
 * OnCompleteListener that reports a login result to the callback of the
 * passed context.
 */
public final class SignInForwardListener implements OnCompleteListener {

    /** Original callback context. */
    public final FirebaseAuthCallback context;

    /**
     * SignInForwardListener constructor.
     *
     * @param originalContext Original callback context.
     */
    public SignInForwardListener(FirebaseAuthCallback originalContext) {
        // The context supplies both the manager and the callback.
        this.context = originalContext;
    }

    /**
     * The result is tagged LOGGED_IN, and the task decides success.
     */
    @Override
    public final void onComplete(Task task) {

        //Context
        FirebaseAuthCallback foundContext = this.context;

        //Parent manager
        FirebaseAuthManager authManager = foundContext.auth;

        //Application's callback
        AsyncCallback callback = foundContext.callback;

        //Logged in
        AFBFirebase$AFBFirebaseLoginSignUpResponse.LoginOrSignUp loginOrSignUp =
                AFBFirebase$AFBFirebaseLoginSignUpResponse.LoginOrSignUp.LOGGED_IN;

        //Notify
        FirebaseAuthManager.notifyLoginSignUpResult(authManager, task, callback, loginOrSignUp);
    }

}
