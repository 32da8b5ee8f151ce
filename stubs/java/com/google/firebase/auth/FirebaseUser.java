// Stand-in for Firebase Auth's signed-in user (Firebase Auth is not served by the registry).
// Each object is one account held by the local FirebaseAuth stand-in; its calls act on that
// account there: reload, email verification, linking a credential, re-authentication, deletion.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FirebaseUser {

    final FirebaseAuth auth;
    final String uid;
    String email;
    String password;
    boolean anonymous;
    boolean emailVerified;
    boolean deleted;
    String pendingVerificationCode;
    final List<UserInfo> providerData = new ArrayList<>();

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        for (UserInfo info : providerData) {
            if (info.getDisplayName() != null) return info.getDisplayName();
        }
        return null;
    }

    public Uri getPhotoUrl() {
        for (UserInfo info : providerData) {
            if (info.getPhotoUrl() != null) return info.getPhotoUrl();
        }
        return null;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    /**
     * Firebase's list also holds an entry for the firebase provider itself, but this copy holds
     * only the linked providers.
     */
    public List<? extends UserInfo> getProviderData() {
        return new ArrayList<>(providerData);
    }

    /** The account's state is held locally, so a reload only checks the account still exists. */
    public Task<Void> reload() {
        if (deleted) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "The user account no longer exists"));
        }
        return Tasks.forResult(null);
    }

    /** No mail goes out from here: the verification link is written to the log. */
    public Task<Void> sendEmailVerification() {
        if (email == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The user has no email address"));
        }
        // The stored code is never redeemed, unlike Firebase, where opening the link verifies the
        // address and a reload shows it; here only email-link sign-in or linking sets
        // emailVerified.
        pendingVerificationCode = auth.newCode();
        Log.i("FirebaseAuth", "Verification link for " + email + ": mode=verifyEmail&oobCode=" + pendingVerificationCode);
        return Tasks.forResult(null);
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        Exception error = auth.checkCredential(this, credential);
        return error == null ? Tasks.<Void>forResult(null) : Tasks.<Void>forException(error);
    }

    public Task<Void> delete() {
        // Deletion never fails with ERROR_REQUIRES_RECENT_LOGIN, as Firebase can after a stale
        // sign-in.
        auth.remove(this);
        return Tasks.forResult(null);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (deleted) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "The user account no longer exists"));
        }
        return Tasks.forResult(new GetTokenResult(auth.tokenFor(this, forceRefresh)));
    }

    static final class ProviderProfile implements UserInfo {
        final String providerId;
        final String uid;
        final String displayName;
        final Uri photoUrl;

        ProviderProfile(String providerId, String uid, String displayName, Uri photoUrl) {
            this.providerId = providerId;
            this.uid = uid;
            this.displayName = displayName;
            this.photoUrl = photoUrl;
        }

        /** The profile a social credential carries: a Google ID token (a JWT) names the account's name and picture. */
        static ProviderProfile carriedBy(AuthCredential credential, String providerUid) {
            // Facebook credentials carry no name or picture here, unlike Firebase, which fills
            // them from the provider, and Google ID token claims are read without checking the
            // signature.
            JSONObject claims = null;
            if (credential instanceof GoogleAuthCredential && ((GoogleAuthCredential) credential).idToken != null) {
                String[] parts = ((GoogleAuthCredential) credential).idToken.split("\\.");
                try {
                    if (parts.length == 3) {
                        claims = new JSONObject(new String(Base64.decode(parts[1],
                                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8));
                    }
                } catch (IllegalArgumentException | JSONException e) {
                    claims = null;
                }
            }
            String picture = claims == null ? null : claims.optString("picture", null);
            return new ProviderProfile(credential.getProvider(), providerUid,
                    claims == null ? null : claims.optString("name", null), picture == null ? null : Uri.parse(picture));
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public Uri getPhotoUrl() {
            return photoUrl;
        }
    }
}
