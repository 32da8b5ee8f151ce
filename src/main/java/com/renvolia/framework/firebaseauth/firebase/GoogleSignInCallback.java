package com.renvolia.framework.firebaseauth.firebase;

import android.util.Pair;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.AuthCredential;

import auth.model.User2;
import app.auth.social.GoogleCredentialProvider;
import app.resources2.AsyncCallback;
import auth.firebase.FirebaseAuthCallback;

/**
 * Login or sign up with Google credential.
 */
public final class GoogleSignInCallback implements AsyncCallback {

    /** Parent manager. */
    public final FirebaseAuthManager authManager;

    /** Application's login sign up callback. */
    public final AsyncCallback callback;

    /** Sign in options. */
    public final User2 signInOptions;

    /**
     * GoogleSignInCallback constructor.
     *
     * @param authManager Parent manager.
     * @param callback Application's callback.
     * @param signInOptions User sign up/login options.
     */
    public GoogleSignInCallback(FirebaseAuthManager authManager,
                                AsyncCallback callback, User2 signInOptions) {
        // signInOptions is kept so it can be passed on to FirebaseAuthCallback.
        this.authManager = authManager;
        this.callback = callback;
        this.signInOptions = signInOptions;
    }

    /**
     * The result is a pair: first is the sign-in account and second is the exception. Either a
     * non-null exception or a null account counts as failure.
     */
    @Override
    public final void onAsyncComplete(final Object object) {

        //GoogleSignInAccount google sign in account
        final GoogleSignInAccount signInAccount;

        //Pair of Google sign in result and exception
        Pair result;

        //Application's callback
        AsyncCallback callback;

        //Credential
        AuthCredential credential;

        //Read the result pair
        result = (Pair) object;

        //Error has occurred
        if (result.second != null || result.first == null) {

            //Notify
            callback = this.callback;
            // A null account with no exception reaches the callback with e set to null, so the
            // response has every field null.
            if (callback != null) {
                callback.onAsyncComplete(new AFBFirebase$AFBFirebaseLoginSignUpResponse(null,
                        null, (Exception) result.second));
            }

            //Done
            return;
        }

        //Use the Google credential
        credential = GoogleCredentialProvider.getInstance()
                .getCredential((GoogleSignInAccount) result.first);

        //Signed in account
        signInAccount = (GoogleSignInAccount) result.first;

        //Check if user is already registered
        authManager.isRegisteredWithProvider(signInAccount.getEmail(),
                "google", new FirebaseAuthCallback(this.authManager,
                        credential, this.signInOptions, this.callback));

    }

}
