package com.renvolia.framework.firebaseauth.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import auth.model.User2;
import app.resources2.AsyncCallback;

/**
 * OnCompleteListener to handle the onComplete callback for sign in with
 * email and password.
 */
public final class SignInCompleteListener implements OnCompleteListener {

    /** Parent manager. */
    public final FirebaseAuthManager authManager;

    /** Application's login/sign up callback. */
    public final AsyncCallback callback;

    /**
     * SignInCompleteListener constructor.
     *
     * @param authManager Parent manager.
     * @param callback Login/sign up callback.
     * @param signUpOptions User sign up/login options (not used).
     */
    public SignInCompleteListener(FirebaseAuthManager authManager,
                           AsyncCallback callback,
                           User2 signUpOptions) {
        // signUpOptions is not stored, so it has no effect on the result.
        this.authManager = authManager;
        this.callback = callback;
    }

    /**
     * Email sign-in for an existing account, so the result is tagged LOGGED_IN. Success or failure
     * is decided by notifyLoginSignUpResult from the task.
     */
    @Override
    public final void onComplete(Task task) {

        //Application's callback
        AsyncCallback callback = this.callback;

        //Logged in
        AFBFirebase$AFBFirebaseLoginSignUpResponse.LoginOrSignUp loginOrSignUp =
                AFBFirebase$AFBFirebaseLoginSignUpResponse.LoginOrSignUp.LOGGED_IN;

        //Notify
        FirebaseAuthManager.notifyLoginSignUpResult(authManager, task, callback, loginOrSignUp);
    }

}
