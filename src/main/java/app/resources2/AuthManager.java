package app.resources2;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import com.google.firebase.auth.FirebaseUser;
import com.renvolia.framework.firebaseauth.firebase.AFBFirebase$AFBFirebaseLoginSignUpResponse;
import com.renvolia.framework.firebaseauth.firebase.FirebaseAuthManager;
import com.renvolia.framework.firebaseauth.model.AFBUser;

import java.lang.ref.WeakReference;

import auth.model.LanguageStrings;
import auth.model.User2;
import auth3.AuthFacade;
import ie.dalmetix.base.model.login.LoginRepo;

/**
 * The sign-in session of the Firebase auth module's screens (their view models name it
 * AuthManager, LoginManager, AppSession, AuthRepository and AuthSession): the user being signed in,
 * the flow's state, and the module's {@link FirebaseAuthManager} underneath, set up on first use
 * with the application the sign-in facade holds. Callers hand their callbacks in weakly; results
 * come back as an {@link AsyncResult} (the user or the error) or as a pair of value and error.
 */
public final class AuthManager {

    /** Days an unverified email account may go on before it must verify; 0: at once. */
    public static final int EMAIL_VERIFICATION_DEADLINE_DAYS = 0;

    private static AuthManager instance;

    /** The user the sign-in screens fill in. */
    public User2 user = new AFBUser();

    public boolean loginInProgress;
    public boolean loginComplete;
    public boolean legacyFlow;
    public boolean skipEnabled;

    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        FirebaseAuthManager firebase = FirebaseAuthManager.getInstance();
        Context context = AuthFacade.INSTANCE.getContext();
        if (firebase.firebaseAuth == null && context != null) {
            Application application = (Application) context.getApplicationContext();
            firebase.init(application, new LanguageStrings(application));
        }
        return instance;
    }

    /**
     * Logs the user in, or signs them up when the address is new, with the provider the user
     * names; the callback gets the user filled from the account, or the error.
     */
    public void loginSignUpUser(final User2 user, final WeakReference<AsyncCallback> callbackRef) {
        this.user = user;
        loginInProgress = true;
        FirebaseAuthManager.getInstance().loginSignUp(user, response -> {
            AFBFirebase$AFBFirebaseLoginSignUpResponse result = (AFBFirebase$AFBFirebaseLoginSignUpResponse) response;
            AsyncResult asyncResult;
            if (result.e == null && result.user != null) {
                user.initFromFBUser(result.user, user.getProvider());
                asyncResult = new AsyncResult(user, null);
            } else {
                asyncResult = new AsyncResult(null, result.e);
            }
            AsyncCallback callback = callbackRef == null ? null : callbackRef.get();
            if (callback != null) {
                callback.onAsyncComplete(asyncResult);
            }
        });
    }

    /** The user has given the details sign-up asks for. */
    public void completeSignUpForAFBUser(User2 user) {
        if (user != null) {
            user.setSignUpComplete(true);
            this.user = user;
        }
    }

    /** Ends the sign-in flow and opens the app's home screen. */
    public void loginProcessComplete() {
        loginInProgress = false;
        loginComplete = true;
        LoginRepo.INSTANCE.launchHomeForCurrent();
    }

    public boolean isCurrentUserUsingProvider(String provider) {
        return FirebaseAuthManager.getInstance().isCurrentUserUsingProvider(provider);
    }

    public void logout() {
        loginComplete = false;
        FirebaseAuthManager.getInstance().logout();
    }

    public boolean emailVerificationRequestSent() {
        return user != null && user.isEmailVerificationSent();
    }

    public void setEmailVerificationRequestSent(User2 user) {
        if (user != null) {
            user.setEmailVerificationRequestSent(true);
        }
    }

    /** Whether the current account was created more than the allowed days ago. */
    public boolean emailVerificationDeadlineExpired() {
        FirebaseUser current = FirebaseAuthManager.getInstance().getCurrentUser();
        long created = user == null ? 0 : user.getCreateDate();
        long days = (System.currentTimeMillis() / 1000 - created) / 86400;
        return current != null && days >= EMAIL_VERIFICATION_DEADLINE_DAYS;
    }

    /** @return false when Firebase Auth isn't set up. */
    public boolean sendEmailVerificationRequest() {
        return FirebaseAuthManager.getInstance().sendEmailVerificationRequest();
    }

    /** The callback gets a pair of whether the address is verified and the error. */
    public void isCurrentUserEmailVerified(final WeakReference<AsyncCallback> callbackRef) {
        FirebaseAuthManager.getInstance().isCurrentUserEmailVerified(result -> {
            AsyncCallback callback = callbackRef == null ? null : callbackRef.get();
            if (callback != null) {
                callback.onAsyncComplete((Pair) result);
            }
        });
    }

    public void sendPasswordReset(String email) {
        FirebaseAuthManager.getInstance().sendPasswordReset(email);
    }
}
