package com.renvolia.framework.firebaseauth.firebase;

import android.util.Pair;

import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import auth.model.User2;
import app.resources2.AsyncCallback;

/**
 * Callback for an email lookup result: logs the user in with email and
 * password, or signs them up (linking an anonymous user if there is one).
 */
public final class EmailAuthCallback implements AsyncCallback {

    /** Parent manager. */
    public final FirebaseAuthManager authManager;

    /** Application's login sign up callback. */
    public final AsyncCallback callback;

    /** User's email address. */
    public final String email;

    /** User sign up/login options. */
    public final User2 signInOptions;

    /** User's password. */
    public final String password;

    /**
     * EmailAuthCallback constructor.
     *
     * @param authManager Parent manager.
     * @param callback Application's login/sign up callback.
     * @param email User's email address.
     * @param signInOptions Options for user login.
     * @param password User's password.
     */
    public EmailAuthCallback(FirebaseAuthManager authManager, AsyncCallback callback,
                      String email, User2 signInOptions,
                      String password) {
        // The email and password are kept until the lookup result arrives, then used for sign-in
        // or sign-up.
        this.authManager = authManager;
        this.callback = callback;
        this.email = email;
        this.signInOptions = signInOptions;
        this.password = password;
    }

    /**
     * The result pair holds a Boolean in first, true for an existing account, and an exception in
     * second. Success requires no exception and a non-null first.
     */
    @Override
    public final void onAsyncComplete(Object object) {

        //Resulting Pair of boolean and exception
        Pair result;

        //Read the result pair
        result = (Pair) object;

        //Parent manager
        FirebaseAuthManager authManager = this.authManager;

        //Application's callback
        AsyncCallback callback = this.callback;

        //Lookup succeeded
        if (result.second == null && result.first != null) {

            //True: log in, false: sign up
            boolean loggingIn = (Boolean) result.first;

            //Local copies
            String password = this.password;
            // If loggingIn is true, the email is sent to sign in. If false, it is sent to link or
            // create an account.
            String email = this.email;
            User2 signInOptions = this.signInOptions;

            //Logging in, get auth and check its valid
            if (loggingIn) {

                //Get auth
                FirebaseAuth auth = authManager.firebaseAuth;

                //Check auth is valid
                if (auth == null) {

                    //Finished processing result, return
                    return;

                }

                //Sign In Process
                auth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(
                                new SignInCompleteListener(authManager,
                                        callback, signInOptions));

                //Done
                return;

            }

            //Signing up, get auth and check its valid
            FirebaseAuth auth = authManager.firebaseAuth;
            // Without a FirebaseAuth instance the method returns and the callback is never
            // notified, so the caller gets no result. The login branch above does the same.
            if (auth == null) {

                //Finished processing result
                return;

            }

            //Current user
            FirebaseUser user = authManager.getCurrentUser();

            //Anonymous user: link the email credential instead of creating a user
            if (user != null && user.isAnonymous()) {

                //Link the anonymous user with the email credential
                user.linkWithCredential(EmailAuthProvider.getCredential(
                        email, password))
                        .addOnCompleteListener(
                                new LinkCredentialCompleteListener(authManager,
                                        callback, signInOptions));

                //Done
                return;

            }

            //Create a new user with email and password
            auth.createUserWithEmailAndPassword(email, password)
                    .addOnCompleteListener(
                            new CreateUserCompleteListener(authManager, callback,
                                    signInOptions));

            //Done
            return;

        }

        //Lookup failed, notify the error
        if (callback != null) {

            //Get an error message based on the error
            String errorMessage = FirebaseAuthManager.getErrorMessage(
                    (Throwable) result.second, authManager.languageStrings);

            //Notify error
            callback.onAsyncComplete(new AFBFirebase$AFBFirebaseLoginSignUpResponse(null,
                    null, new Exception(errorMessage)));

        }

    }

}
