// Stand-in for Firebase Auth (the sign-in service and its client are not served by the registry).
// It keeps the accounts of this process in memory and answers the client calls the app makes
// against them: email/password sign-up and sign-in, anonymous and social sign-in, email links,
// sign-in method lookup and sign-out. Errors carry Firebase's ERROR_* codes. Nothing is mailed:
// links that would be emailed are written to the log.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseAuth {

    private static final String TAG = "FirebaseAuth";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String CODE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Unlike Firebase, getInstance needs no initialized FirebaseApp, and every Task handed back
     * below is already complete rather than finishing later.
     */
    private static FirebaseAuth instance;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, FirebaseUser> usersByUid = new HashMap<>();
    private final Map<String, String> linkCodesByEmail = new HashMap<>();
    private final Map<String, String> tokensByUid = new HashMap<>();
    /**
     * Held only in memory, so after a process restart no one is signed in, unlike Firebase, which
     * restores the signed-in user from disk.
     */
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = findByEmail(email);
        if (!isEmail(email)) return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted");
        if (user == null) return fail("ERROR_USER_NOT_FOUND", "There is no user record for this email");
        if (user.password == null || !user.password.equals(password)) {
            return fail("ERROR_WRONG_PASSWORD", "The password is invalid");
        }
        return signedIn(user);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        Exception error = checkNewEmailAccount(email, password);
        if (error != null) return Tasks.forException(error);
        FirebaseUser user = newUser();
        setEmailPassword(user, email, password);
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser != null && currentUser.anonymous) return signedIn(currentUser);
        FirebaseUser user = newUser();
        user.anonymous = true;
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential email = (EmailAuthCredential) credential;
            if (email.link != null) return signInWithEmailLink(email.email, email.link);
            return signInWithEmailAndPassword(email.email, email.password);
        }
        // The provider's token itself serves as the provider uid, unlike Firebase, which verifies
        // the token and uses the provider's stable account id; a new token for the same person,
        // such as a refreshed Google ID token, finds no account and makes a new one.
        String providerUid = socialUid(credential);
        if (providerUid == null) return fail("ERROR_INVALID_CREDENTIAL", "The credential is malformed");
        FirebaseUser user = findByProvider(credential.getProvider(), providerUid);
        if (user == null) {
            user = newUser();
            user.providerData.add(FirebaseUser.ProviderProfile.carriedBy(credential, providerUid));
        }
        return signedIn(user);
    }

    /** A custom token names the account's uid; an unknown uid makes a new account. */
    public synchronized Task<AuthResult> signInWithCustomToken(String token) {
        // Firebase needs a signed token minted by its Admin SDK, but here any non-empty string is
        // accepted and used as the uid.
        if (token == null || token.isEmpty()) return fail("ERROR_INVALID_CUSTOM_TOKEN", "The custom token is empty");
        FirebaseUser user = usersByUid.get(token);
        if (user == null) {
            user = new FirebaseUser(this, token);
            usersByUid.put(token, user);
        }
        return signedIn(user);
    }

    public synchronized Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        // Firebase requires settings with handleCodeInApp set to true, but here any settings are
        // accepted, even null ones, which fall back to a localhost base.
        if (!isEmail(email)) return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted"));
        String code = newCode();
        linkCodesByEmail.put(email.toLowerCase(), code);
        String base = settings != null && settings.url != null ? settings.url : "https://localhost/";
        String link = Uri.parse(base).buildUpon()
                .appendQueryParameter("mode", "signIn")
                .appendQueryParameter("oobCode", code)
                .build().toString();
        Log.i(TAG, "Sign-in link for " + email + ": " + link);
        return Tasks.forResult(null);
    }

    public boolean isSignInWithEmailLink(String link) {
        if (link == null) return false;
        Uri uri = Uri.parse(link);
        return "signIn".equals(uri.getQueryParameter("mode")) && uri.getQueryParameter("oobCode") != null;
    }

    /** Signing in with the link proves the email, so the account's email counts as verified. */
    public synchronized Task<AuthResult> signInWithEmailLink(String email, String link) {
        Exception error = checkLink(email, link);
        if (error != null) return Tasks.forException(error);
        linkCodesByEmail.remove(email.toLowerCase());
        FirebaseUser user = findByEmail(email);
        if (user == null) {
            user = newUser();
            user.email = email;
            user.providerData.add(new FirebaseUser.ProviderProfile(EmailAuthProvider.PROVIDER_ID, email, null, null));
        }
        user.emailVerified = true;
        return signedIn(user);
    }

    /** No mail goes out from here: the reset is logged and the account is left as it is. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!isEmail(email)) return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted"));
        if (findByEmail(email) == null) return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record for this email"));
        Log.i(TAG, "Password reset link for " + email + ": mode=resetPassword&oobCode=" + newCode());
        return Tasks.forResult(null);
    }

    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        if (!isEmail(email)) return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted"));
        final List<String> methods = new ArrayList<>();
        FirebaseUser user = findByEmail(email);
        if (user != null) {
            if (user.password != null) methods.add(EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD);
            else if (user.emailVerified) methods.add(EmailAuthProvider.EMAIL_LINK_SIGN_IN_METHOD);
            for (UserInfo info : user.providerData) {
                if (!EmailAuthProvider.PROVIDER_ID.equals(info.getProviderId())) methods.add(info.getProviderId());
            }
        }
        return Tasks.forResult(new SignInMethodQueryResult() {
            @Override
            public List<String> getSignInMethods() {
                return methods;
            }
        });
    }

    /**
     * Unlike Firebase, no auth state listeners are told of the sign-out.
     */
    public synchronized void signOut() {
        currentUser = null;
    }

    // Account operations FirebaseUser hands on.

    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        if (user.deleted) return fail("ERROR_USER_NOT_FOUND", "The user account no longer exists");
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential email = (EmailAuthCredential) credential;
            if (email.link != null) {
                Exception error = checkLink(email.email, email.link);
                if (error != null) return Tasks.forException(error);
                if (findByEmail(email.email) != null) return collision();
                linkCodesByEmail.remove(email.email.toLowerCase());
                user.email = email.email;
                user.emailVerified = true;
                user.providerData.add(new FirebaseUser.ProviderProfile(EmailAuthProvider.PROVIDER_ID, email.email, null, null));
            } else {
                Exception error = checkNewEmailAccount(email.email, email.password);
                if (error != null) return Tasks.forException(error);
                setEmailPassword(user, email.email, email.password);
            }
        } else {
            String providerUid = socialUid(credential);
            if (providerUid == null) return fail("ERROR_INVALID_CREDENTIAL", "The credential is malformed");
            // Firebase also refuses a second account from a provider already linked to this user
            // (ERROR_PROVIDER_ALREADY_LINKED), but here another Google or Facebook profile is
            // simply added.
            if (findByProvider(credential.getProvider(), providerUid) != null) return collision();
            user.providerData.add(FirebaseUser.ProviderProfile.carriedBy(credential, providerUid));
        }
        user.anonymous = false;
        return signedIn(user);
    }

    synchronized Exception checkCredential(FirebaseUser user, AuthCredential credential) {
        if (user.deleted) return new FirebaseAuthException("ERROR_USER_NOT_FOUND", "The user account no longer exists");
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential email = (EmailAuthCredential) credential;
            if (user.email == null || !user.email.equalsIgnoreCase(email.email)) {
                return new FirebaseAuthException("ERROR_USER_MISMATCH", "The credential does not belong to this user");
            }
            if (email.link != null) {
                Exception error = checkLink(email.email, email.link);
                if (error == null) linkCodesByEmail.remove(email.email.toLowerCase());
                return error;
            }
            if (user.password == null || !user.password.equals(email.password)) {
                return new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid");
            }
            return null;
        }
        String providerUid = socialUid(credential);
        if (providerUid == null || findByProvider(credential.getProvider(), providerUid) != user) {
            return new FirebaseAuthException("ERROR_USER_MISMATCH", "The credential does not belong to this user");
        }
        return null;
    }

    synchronized void remove(FirebaseUser user) {
        user.deleted = true;
        usersByUid.remove(user.uid);
        tokensByUid.remove(user.uid);
        if (currentUser == user) currentUser = null;
    }

    synchronized String tokenFor(FirebaseUser user, boolean forceRefresh) {
        // The token is a plain uid-plus-random-code string rather than a signed JWT, and it stays
        // cached until forceRefresh, whereas Firebase ID tokens expire after an hour.
        String token = tokensByUid.get(user.uid);
        if (token == null || forceRefresh) {
            token = user.uid + "." + newCode();
            tokensByUid.put(user.uid, token);
        }
        return token;
    }

    String newCode() {
        StringBuilder code = new StringBuilder(28);
        for (int i = 0; i < 28; i++) code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        return code.toString();
    }

    private FirebaseUser newUser() {
        FirebaseUser user = new FirebaseUser(this, newCode());
        usersByUid.put(user.uid, user);
        return user;
    }

    private void setEmailPassword(FirebaseUser user, String email, String password) {
        user.email = email;
        user.password = password;
        user.providerData.add(new FirebaseUser.ProviderProfile(EmailAuthProvider.PROVIDER_ID, email, null, null));
    }

    private Exception checkNewEmailAccount(String email, String password) {
        if (!isEmail(email)) return new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted");
        if (findByEmail(email) != null) {
            return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account");
        }
        if (password == null || password.length() < 6) {
            return new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more");
        }
        return null;
    }

    private Exception checkLink(String email, String link) {
        if (!isEmail(email)) return new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted");
        String issued = linkCodesByEmail.get(email.toLowerCase());
        String code = isSignInWithEmailLink(link) ? Uri.parse(link).getQueryParameter("oobCode") : null;
        if (issued == null || !issued.equals(code)) {
            return new FirebaseAuthException("ERROR_INVALID_ACTION_CODE", "The action code is invalid or has been used");
        }
        return null;
    }

    private FirebaseUser findByEmail(String email) {
        if (email == null) return null;
        for (FirebaseUser user : usersByUid.values()) {
            if (email.equalsIgnoreCase(user.email)) return user;
        }
        return null;
    }

    private FirebaseUser findByProvider(String providerId, String providerUid) {
        for (FirebaseUser user : usersByUid.values()) {
            for (UserInfo info : user.providerData) {
                if (providerId.equals(info.getProviderId()) && providerUid.equals(info.getUid())) return user;
            }
        }
        return null;
    }

    /** The social provider's own token stands for the person it was issued to. */
    private static String socialUid(AuthCredential credential) {
        if (credential instanceof GoogleAuthCredential) {
            GoogleAuthCredential google = (GoogleAuthCredential) credential;
            return google.idToken != null ? google.idToken : google.accessToken;
        }
        if (credential instanceof FacebookAuthCredential) {
            return ((FacebookAuthCredential) credential).accessToken;
        }
        return null;
    }

    private static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    private Task<AuthResult> signedIn(final FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private static Task<AuthResult> collision() {
        return Tasks.forException(new FirebaseAuthUserCollisionException(
                "ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account"));
    }

    /**
     * Failures here are plain FirebaseAuthException or collision exceptions, whereas Firebase
     * throws subclasses such as FirebaseAuthInvalidCredentialsException,
     * FirebaseAuthInvalidUserException and FirebaseAuthWeakPasswordException for these codes, so
     * catch blocks on those types never match.
     */
    private static Task<AuthResult> fail(String code, String message) {
        return Tasks.forException(new FirebaseAuthException(code, message));
    }
}
