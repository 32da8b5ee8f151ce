/*
 * Supplies an abstract base that implements AuthContract without any behaviour: every inherited
 * method is redeclared abstract, and the class holds no fields. A concrete subclass must implement
 * the whole authentication contract plus the getConfig and setConfig pair, the only contract this
 * class adds. Neither constructor does any work, so subclasses may call either one.
 */
package app.auth6;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.renvolia.framework.base.authentication.idp.IdpProviders;

import java.util.List;

import app.auth5.AsyncCompleteCallback;
import kotlin.jvm.functions.Function0;
import provider.IdpLink;
import users.SignUpCallback;
import auth.model.User2;

public abstract class BaseAuthViewModel implements AuthContract {

    public BaseAuthViewModel() {}

    public BaseAuthViewModel(int marker) {}

    /**
     * The config accessors are the only members not declared by AuthContract, and with no field
     * here, where the UserProfile is kept is left entirely to the subclass.
     */
    public abstract UserProfile getConfig();

    public abstract void setConfig(UserProfile config);

    @Override
    public abstract User2 getUser();

    @Override
    public abstract boolean emailVerificationDeadlineExpired();

    @Override
    public abstract void setEmailVerificationRequestSent(User2 user);

    @Override
    public abstract boolean emailVerificationRequestSent();

    @Override
    public abstract void getProvidersForEmail(String email, AsyncCompleteCallback callback);

    @Override
    public abstract void sendPasswordReset(String email);

    @Override
    public abstract void signUpUser(User2 user, AsyncCompleteCallback callback);

    @Override
    public abstract void loginSignUpUser(User2 user, AsyncCompleteCallback callback);

    @Override
    public abstract void logoutProvider(IdpProviders idpProviders);

    @Override
    public abstract boolean isCurrentUserUsingProvider(String providerName);

    @Override
    public abstract void loginUser(User2 user, AsyncCompleteCallback callback);

    @Override
    public abstract void linkUser(User2 user, IdpLink link, AsyncCompleteCallback callback);

    @Override
    public abstract boolean isLoggedInAndVerified();

    @Override
    public abstract boolean isLoggedInButNotVerified();

    @Override
    public abstract boolean isFinishByLaunchingHome();

    @Override
    public abstract boolean isPendingLoginSignUpOperation();

    /**
     * Both overloads stay abstract, so a subclass decides whether the one without params delegates
     * to the Bundle version.
     */
    @Override
    public abstract void startLoginProcess(boolean signUp);

    @Override
    public abstract void startLoginProcess(boolean signUp, Bundle params);

    @Override
    public abstract void completeSignUpForUser(User2 user, SignUpCallback callback);

    @Override
    public abstract void loginProcessComplete();

    @Override
    public abstract void sendEmailVerificationRequest(AsyncCompleteCallback callback);

    @Override
    public abstract void isCurrentUserEmailVerified(AsyncCompleteCallback callback);

    @Override
    public abstract void logout();

    @Override
    public abstract void deleteUser(AsyncCompleteCallback callback, Bundle extras);

    @Override
    public abstract boolean isPendingDeleteUserOperation();

    @Override
    public abstract void completePendingLoginSignUpOperation(User2 user, AsyncCompleteCallback callback);

    @Override
    public abstract void completePendingDeleteUserOperation(User2 user, AsyncCompleteCallback callback);

    @Override
    public abstract Class getHomeActivityClass();

    @Override
    public abstract Function0<kotlin.Unit> getLaunchHomeBehaviour();

    @Override
    public abstract ObservableField getLoginObservable();

    /**
     * The final modifier on the interface's msg parameter is not part of the method signature, so
     * dropping it here still overrides toast.
     */
    @Override
    public abstract void toast(String msg);

    @Override
    public abstract List<String> getGenderNames();

    @Override
    public abstract String getGenderHint();
}
