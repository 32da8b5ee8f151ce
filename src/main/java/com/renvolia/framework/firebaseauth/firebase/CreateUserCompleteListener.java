package com.renvolia.framework.firebaseauth.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import auth.model.User2;
import app.resources2.AsyncCallback;

/**
 * OnCompleteListener to handle the onComplete callback for creating user with
 * email and password.
 */
public final class CreateUserCompleteListener
        implements OnCompleteListener {

    /** Parent manager. */
    public final FirebaseAuthManager authManager;

    /** Application's login/sign up callback. */
    public final AsyncCallback callback;

    /**
     * CreateUserCompleteListener constructor.
     *
     * @param authManager Parent manager.
     * @param callback Login/sign up callback.
     * @param signUpOptions User sign up/login options (not used).
     */
    public CreateUserCompleteListener(FirebaseAuthManager authManager,
                               AsyncCallback callback,
                               User2 signUpOptions) {
        // signUpOptions is ignored, matching the other completion listeners.
        this.authManager = authManager;
        this.callback = callback;
    }

    /**
     * Creating a new email user is reported as SIGNED_UP, whatever the task outcome.
     * notifyLoginSignUpResult reads success from the task.
     */
    @Override
    public final void onComplete(Task task) {

        //Application's callback
        AsyncCallback callback = this.callback;

        //Signed up
        AFBFirebase$AFBFirebaseLoginSignUpResponse.LoginOrSignUp loginOrSignUp =
                AFBFirebase$AFBFirebaseLoginSignUpResponse.LoginOrSignUp.SIGNED_UP;

        //Notify
        FirebaseAuthManager.notifyLoginSignUpResult(authManager, task, callback, loginOrSignUp);
    }

}
