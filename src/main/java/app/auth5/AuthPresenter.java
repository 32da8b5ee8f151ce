/*
 * Declares the contract for login, sign-up, email verification, provider linking, password reset
 * and account deletion. Query methods return their answer directly. Methods that take an
 * AsyncCompleteCallback deliver their outcome through it as a single Object. completeSignUpForUser
 * differs and reports through a SignUpCallback.
 */
package app.auth5;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.renvolia.framework.base.authentication.idp.IdpProviders;

import kotlin.jvm.functions.Function0;
import provider.IdpLink;
import users.SignUpCallback;
import auth.model.User2;

public interface AuthPresenter {

    boolean emailVerificationDeadlineExpired();
    boolean emailVerificationRequestSent();

    void setEmailVerificationRequestSent(User2 user);

    boolean isPendingDeleteUserOperation();
    boolean isPendingLoginSignUpOperation();

    void logout();

    boolean isFinishByLaunchingHome();

    Class<?> getHomeActivityClass();

    User2 getUser();

    boolean isLoggedInAndVerified();

    boolean isLoggedInButNotVerified();

    ObservableField<Boolean> getLoginObservable();

    void getProvidersForEmail(String email, AsyncCompleteCallback completeCallback);

    void sendEmailVerificationRequest(AsyncCompleteCallback completeCallback);

    void loginProcessComplete();

    void linkUser(User2 user, IdpLink idpLink, AsyncCompleteCallback completeCallback);

    void sendPasswordReset(String email);

    void isCurrentUserEmailVerified(AsyncCompleteCallback completeCallback);

    void completePendingDeleteUserOperation(User2 user, AsyncCompleteCallback completeCallback);

    void completePendingLoginSignUpOperation(User2 user, AsyncCompleteCallback completeCallback);

    void completeSignUpForUser(final User2 user, final SignUpCallback completeCallback);

    void loginSignUpUser(User2 user, AsyncCompleteCallback completeCallback);

    void signUpUser(User2 user, AsyncCompleteCallback completeCallback);

    void loginUser(User2 user, AsyncCompleteCallback completeCallback);

    void logoutProvider(IdpProviders idpProvider);

    boolean isCurrentUserUsingProvider(String provider);

    /**
     * The callback comes first and the Bundle second here, the reverse of the callback-last order
     * the other methods use.
     */
    void deleteUser(AsyncCompleteCallback completeCallback, Bundle state);

    /**
     * Two overloads exist: this one takes only the flag, and the other also takes a Bundle of
     * state.
     */
    void startLoginProcess(boolean finishByLaunchingHome);

    void startLoginProcess(boolean finishByLaunchingHome, Bundle state);

    /**
     * The result is a Kotlin Function0 whose invoke() yields kotlin.Unit, so Java callers run it
     * as a no-argument action.
     */
    Function0<kotlin.Unit> getLaunchHomeBehaviour();

}
