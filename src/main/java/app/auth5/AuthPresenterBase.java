/*
 * Abstract base for AuthPresenter implementations. It re-declares every interface method as
 * abstract and adds a getter and setter for AuthConfig, so concrete presenters typed against this
 * class expose configuration as well. It holds no fields and implements no behaviour itself, and
 * both constructors are empty.
 */
package app.auth5;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.renvolia.framework.base.authentication.idp.IdpProviders;

import kotlin.jvm.functions.Function0;
import provider.IdpLink;
import users.SignUpCallback;
import auth.model.User2;

public abstract class AuthPresenterBase implements AuthPresenter {

    public AuthPresenterBase() {
    }

    @Override
    public abstract boolean emailVerificationDeadlineExpired();

    @Override
    public abstract boolean emailVerificationRequestSent();

    @Override
    public abstract boolean isPendingDeleteUserOperation();

    @Override
    public abstract boolean isPendingLoginSignUpOperation();

    @Override
    public abstract void setEmailVerificationRequestSent(User2 user);

    @Override
    public abstract void logout();

    /**
     * setConfig and getConfig are not part of AuthPresenter, so code that holds only the interface
     * type cannot reach the configuration.
     */
    public abstract void setConfig(AuthConfig config);

    public abstract AuthConfig getConfig();

    @Override
    public abstract boolean isFinishByLaunchingHome();

    @Override
    public abstract Function0<kotlin.Unit> getLaunchHomeBehaviour();

    /**
     * A raw Class here overrides the interface's Class<?> return type, which Java allows;
     * subclasses may return any class object.
     */
    @Override
    public abstract Class getHomeActivityClass();

    @Override
    public abstract User2 getUser();

    @Override
    public abstract boolean isLoggedInAndVerified();

    @Override
    public abstract boolean isLoggedInButNotVerified();

    /**
     * A raw ObservableField replaces the interface's ObservableField<Boolean>, so callers going
     * through this class lose the Boolean element type and need a cast.
     */
    @Override
    public abstract ObservableField getLoginObservable();

    @Override
    public abstract void getProvidersForEmail(String email, AsyncCompleteCallback completeCallback);

    @Override
    public abstract void sendEmailVerificationRequest(AsyncCompleteCallback completeCallback);

    @Override
    public abstract void loginProcessComplete();

    @Override
    public abstract void linkUser(User2 user, IdpLink idpLink, AsyncCompleteCallback completeCallback);

    @Override
    public abstract void sendPasswordReset(String email);

    @Override
    public abstract void isCurrentUserEmailVerified(AsyncCompleteCallback completeCallback);

    @Override
    public abstract void completePendingDeleteUserOperation(User2 user, AsyncCompleteCallback completeCallback);

    @Override
    public abstract void completePendingLoginSignUpOperation(User2 user, AsyncCompleteCallback completeCallback);

    @Override
    public abstract void completeSignUpForUser(User2 user, SignUpCallback completeCallback);

    @Override
    public abstract void loginSignUpUser(User2 user, AsyncCompleteCallback completeCallback);

    @Override
    public abstract void signUpUser(User2 user, AsyncCompleteCallback completeCallback);

    @Override
    public abstract void loginUser(User2 user, AsyncCompleteCallback completeCallback);

    @Override
    public abstract void logoutProvider(IdpProviders idpProvider);

    @Override
    public abstract boolean isCurrentUserUsingProvider(String provider);

    /**
     * The Bundle overload is declared before the flag-only one, but the order has no effect, and
     * subclasses must implement both.
     */
    @Override
    public abstract void startLoginProcess(boolean finishByLaunchingHome, Bundle state);

    @Override
    public abstract void startLoginProcess(boolean finishByLaunchingHome);

    @Override
    public abstract void deleteUser(AsyncCompleteCallback completeCallback, Bundle state);

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public AuthPresenterBase(int i) {
    }

}
