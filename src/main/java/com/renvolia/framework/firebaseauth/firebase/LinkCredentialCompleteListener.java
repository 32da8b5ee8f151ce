package com.renvolia.framework.firebaseauth.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import auth.model.User2;
import app.resources2.AsyncCallback;

/**
 * OnCompleteListener to handle the onComplete callback for linking
 * an anonymous user with a credential.
 */
public final class LinkCredentialCompleteListener
        implements OnCompleteListener {

    /** Parent manager. */
    public final FirebaseAuthManager authManager;

    /** Application's login/sign up callback. */
    public final AsyncCallback callback;

    /**
     * LinkCredentialCompleteListener constructor.
     *
     * @param authManager Parent manager.
     * @param callback Login/sign up callback.
     * @param signUpOptions User sign up/login options (not used).
     */
    public LinkCredentialCompleteListener(FirebaseAuthManager authManager,
                                   AsyncCallback callback,
                                   User2 signUpOptions) {
        // signUpOptions is accepted but not kept.
        this.authManager = authManager;
        this.callback = callback;
    }

    /**
     * Linking an anonymous user to an email credential counts as a sign up, so the result is
     * tagged SIGNED_UP.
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
