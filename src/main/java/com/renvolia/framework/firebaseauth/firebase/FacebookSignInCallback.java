package com.renvolia.framework.firebaseauth.firebase;

import android.util.Pair;

import com.facebook.login.LoginResult;

import auth.model.User2;
import app.auth.social.FacebookEmailProvider;
import app.resources2.AsyncCallback;
import app.resources2.EmailLookupCallback;

/**
 * Login or sign up with Facebook credential.
 */
public final class FacebookSignInCallback implements AsyncCallback {

    /** Parent manager. */
    public final FirebaseAuthManager authManager;

    /** Application's login sign up callback. */
    public final AsyncCallback callback;

    /** Sign in options. */
    public final User2 signInOptions;

    /**
     * FacebookSignInCallback constructor.
     *
     * @param authManager Parent manager.
     * @param callback Application's callback.
     * @param signInOptions User sign up/login options.
     */
    public FacebookSignInCallback(FirebaseAuthManager authManager,
                                  AsyncCallback callback, User2 signInOptions) {
        // The options are stored for use later in the flow.
        this.authManager = authManager;
        this.callback = callback;
        this.signInOptions = signInOptions;
    }

    /**
     * The result is a pair: the login result and an exception. Success needs no exception and a
     * non-null login result.
     */
    @Override
    public final void onAsyncComplete(Object object) {

        //Pair of Facebook login result and exception
        final Pair result;

        //Application's callback
        AsyncCallback callback;

        //Read the result pair
        result = (Pair) object;

        //No error occurred
        if (result.second == null && result.first != null) {

            //Look up the user's Facebook account email
            FacebookEmailProvider.getInstance()
                    .getUserEmailAddress((LoginResult) result.first,
                            new EmailLookupCallback(1, this, result));

            //Done
            return;
        }

        //Notify
        callback = this.callback;
        // Covers both an exception and a null login result. In the second case e is null.
        if (callback != null) {
            callback.onAsyncComplete(new AFBFirebase$AFBFirebaseLoginSignUpResponse(null,
                    null, (Exception) result.second));
        }

    }

}
