package com.renvolia.framework.firebaseauth.firebase;

import com.facebook.login.d0_2;

import auth.model.User2;
import provider.FacebookEmailProvider;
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
        final o2.e_2 result;

        //Application's callback
        AsyncCallback callback;

        //Read the result pair
        result = (o2.e_2) object;

        //No error occurred
        if (result.second == null && result.first != null) {

            //Look up the user's Facebook account email
            FacebookEmailProvider.getInstance()
                    .getUserEmailAddress((d0_2) result.first,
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
