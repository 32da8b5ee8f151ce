package app.resources2;

import android.util.Pair;

import com.facebook.login.LoginResult;
import com.google.firebase.auth.AuthCredential;
import com.renvolia.framework.firebaseauth.firebase.FacebookSignInCallback;

import app.auth.social.FacebookEmailProvider;
import auth.firebase.FirebaseAuthCallback;

/**
 * Receives the email address of a Facebook account (kind 1, from the Facebook sign-in), then
 * checks whether it is registered with Facebook and signs in or links with the account's credential.
 */
public final class EmailLookupCallback implements AsyncCallback {
    public final int kind;
    public final FacebookSignInCallback signIn;
    public final Pair loginResult;

    public EmailLookupCallback(int kind, FacebookSignInCallback signIn, Pair loginResult) {
        this.kind = kind;
        this.signIn = signIn;
        this.loginResult = loginResult;
    }

    @Override
    public void onAsyncComplete(Object email) {
        AuthCredential credential = FacebookEmailProvider.getInstance()
                .getCredential(((LoginResult) loginResult.first).getAccessToken());
        signIn.authManager.isRegisteredWithProvider((String) email, "facebook",
                new FirebaseAuthCallback(signIn.authManager, credential, signIn.signInOptions, signIn.callback));
    }
}
