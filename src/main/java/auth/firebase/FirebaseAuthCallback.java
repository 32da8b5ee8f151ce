/*
 * AsyncCallback with two modes, chosen by which constructor is used. Mode 0 takes the Pair from a
 * sign-in-methods lookup and tells the wrapped callback, as a Pair of (Boolean, exception),
 * whether a given provider is among those methods. Mode 1 takes a Pair whose first element says
 * whether an account exists. It then either links the current anonymous user to a credential or
 * signs in with that credential, passing itself to the listeners on the resulting task.
 */
package auth.firebase;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.renvolia.framework.firebaseauth.firebase.ForwardFailureListener;
import com.renvolia.framework.firebaseauth.firebase.ReportFailureListener;
import com.renvolia.framework.firebaseauth.firebase.SignInForwardListener;
import com.renvolia.framework.firebaseauth.firebase.SignUpForwardListener;
import com.renvolia.framework.firebaseauth.firebase.FirebaseAuthManager;

import java.util.List;

import app.resources2.AsyncCallback;

import auth.model.User2;

import android.util.Pair;

import app.analytics.StringUtils;

public final class FirebaseAuthCallback implements AsyncCallback {
    /**
     * 0 selects the provider check and 1 selects credential sign-in; any value other than 0 falls
     * into the sign-in branch.
     */
    public final int mode;
    public final FirebaseAuthManager auth;
    /**
     * Holds a provider name (String) in mode 0 and an AuthCredential in mode 1, and is cast
     * according to mode.
     */
    public final Object data;
        public final AsyncCallback callback;

        @Override
        public final void onAsyncComplete(Object resources) {
            int mode = this.mode;
            Object data = this.data;
            FirebaseAuthManager auth = this.auth;
            switch (mode) {
                case 0:
            // Reports whether the sign-in methods contain the given provider
            Pair result = (Pair) resources;
            String provider = (String) data;
            // Provider "google" is looked up as "google.com" and "facebook" as "facebook.com"; any
            // other name is looked up unchanged.
            String id = provider;
            if (StringUtils.safeStringCompare(provider, "google")) {
                id = "google.com";
            }
            if (StringUtils.safeStringCompare(provider, "facebook")) {
                id = "facebook.com";
            }
            // On error the callback gets FALSE and is not called again with the membership
            // result.
            if (result.second != null && callback != null) {
                callback.onAsyncComplete(new Pair(Boolean.FALSE, new Exception(FirebaseAuthManager.getErrorMessage((Throwable) result.second, auth.languageStrings))));
                return;
            }
            if (callback != null) {
                try {
                    // TRUE only when the methods list is non-empty and contains id; for example,
                    // provider "google" with methods ["password", "google.com"] gives TRUE.
                    callback.onAsyncComplete(new Pair(!StringUtils.isEmpty((List) result.first) && ((List) result.first).contains(id), null));
                } catch (Exception e) {
                    e.getMessage();
                    // Reached if the first callback call throws, so the callback is then called a
                    // second time with FALSE and a message built from the exception's cause.
                    callback.onAsyncComplete(new Pair(Boolean.FALSE, new Exception(FirebaseAuthManager.getErrorMessage(e.getCause(), auth.languageStrings))));
                }
            }
            return;
                default:
                    // Links an anonymous user to the credential, otherwise signs in with it
                    Pair result0 = (Pair) resources;
                    AuthCredential authCredential = (AuthCredential) data;
                    // A missing first element counts as no existing account, which leaves the
                    // anonymous-link path open.
                    boolean exists = false;
                    if (result0.first != null) {
                        exists = ((Boolean) result0.first).booleanValue();
                    }
                    FirebaseUser mCurrentUser = auth.getCurrentUser();
                    // Only an anonymous current user with no existing account is linked; a null
                    // user, a signed-in user or an existing account takes the sign-in path.
                    if (mCurrentUser != null && mCurrentUser.isAnonymous() && !exists) {
                        mCurrentUser.linkWithCredential(authCredential).addOnCompleteListener(new SignUpForwardListener(this)).addOnFailureListener(new ForwardFailureListener(this));
                    } else {
                        auth.firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(new SignInForwardListener(this)).addOnFailureListener(new ReportFailureListener(this));
                    }
                    return;
            }
        }

    /**
     * id is the provider name checked in mode 0.
     */
    public FirebaseAuthCallback(FirebaseAuthManager auth, String id, AsyncCallback callback) {
        this.mode = 0;
        this.auth = auth;
        this.data = id;
        this.callback = callback;
    }

    public FirebaseAuthCallback(FirebaseAuthManager auth, AuthCredential authCredential, User2 user, AsyncCallback callback) {
        this.mode = 1;
        this.auth = auth;
        this.data = authCredential;
        this.callback = callback;
    }
}
