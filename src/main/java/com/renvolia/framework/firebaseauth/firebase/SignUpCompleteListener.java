package com.renvolia.framework.firebaseauth.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import auth.model.User2;
import app.resources2.AsyncCallback;

/**
 * OnCompleteListener that reports a completed sign up.
 */
public final class SignUpCompleteListener implements OnCompleteListener {

    /** Parent manager. */
    public final FirebaseAuthManager authManager;

    /** Application's login/sign up callback. */
    public final AsyncCallback callback;

    /**
     * SignUpCompleteListener constructor.
     *
     * @param authManager Parent manager.
     * @param callback Login/sign up callback.
     * @param signUpOptions User sign up/login options (not used).
     */
    public SignUpCompleteListener(FirebaseAuthManager authManager,
                           AsyncCallback callback,
                           User2 signUpOptions) {
        // signUpOptions is not stored.
        this.authManager = authManager;
        this.callback = callback;
    }

    /**
     * Always tags the result SIGNED_UP. The task itself decides success or failure.
     */
    @Override
    public final void onComplete(Task task) {

        //Application's callback
        AsyncCallback callback = this.callback;

        //Signing up
        AFBFirebase$AFBFirebaseLoginSignUpResponse.LoginOrSignUp loginOrSignUp =
                AFBFirebase$AFBFirebaseLoginSignUpResponse.LoginOrSignUp.SIGNED_UP;

        //Notify
        FirebaseAuthManager.notifyLoginSignUpResult(authManager, task, callback, loginOrSignUp);
    }

}
