/*
 * Declares the authentication presenter contract that view models implement, re-listing every
 * method inherited from AuthPresenter with @Override and adding three of its own for gender
 * choices and toast messages. Operations that take an AsyncCompleteCallback or SignUpCallback
 * return void, so callers get outcomes through the callback rather than a return value. The
 * boolean queries expose login, verification and pending-operation state, which callers can check
 * before choosing a flow such as completing a pending login or delete.
 */
package app.auth6;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.renvolia.framework.base.authentication.idp.IdpProviders;

import java.util.List;

import app.auth5.AsyncCompleteCallback;
import app.auth5.AuthPresenter;
import kotlin.jvm.functions.Function0;
import provider.IdpLink;
import users.SignUpCallback;
import auth.model.User2;

public interface AuthContract extends AuthPresenter {
    List<String> getGenderNames();
    String getGenderHint();
    void toast(final String msg);

    @Override
    void completePendingDeleteUserOperation(User2 user, AsyncCompleteCallback callback);

    @Override
    void completePendingLoginSignUpOperation(User2 user, AsyncCompleteCallback callback);

    @Override
    void completeSignUpForUser(User2 user, SignUpCallback callback);

    @Override
    void deleteUser(AsyncCompleteCallback callback, Bundle extras);

    @Override
    boolean emailVerificationDeadlineExpired();

    @Override
    boolean emailVerificationRequestSent();

    @Override
    Class getHomeActivityClass();

    @Override
    Function0<kotlin.Unit> getLaunchHomeBehaviour();

    @Override
    ObservableField getLoginObservable();

    @Override
    void getProvidersForEmail(String email, AsyncCompleteCallback callback);

    @Override
    User2 getUser();

    @Override
    void isCurrentUserEmailVerified(AsyncCompleteCallback callback);

    @Override
    boolean isCurrentUserUsingProvider(String providerName);

    @Override
    boolean isFinishByLaunchingHome();

    @Override
    boolean isLoggedInAndVerified();

    @Override
    boolean isLoggedInButNotVerified();

    @Override
    boolean isPendingDeleteUserOperation();

    @Override
    boolean isPendingLoginSignUpOperation();

    @Override
    void linkUser(User2 user, IdpLink link, AsyncCompleteCallback callback);

    @Override
    void loginProcessComplete();

    @Override
    void loginSignUpUser(User2 user, AsyncCompleteCallback callback);

    @Override
    void loginUser(User2 user, AsyncCompleteCallback callback);

    @Override
    void logout();

    @Override
    void logoutProvider(IdpProviders idpProviders);

    @Override
    void sendEmailVerificationRequest(AsyncCompleteCallback callback);

    @Override
    void sendPasswordReset(String email);

    @Override
    void setEmailVerificationRequestSent(User2 user);

    @Override
    void signUpUser(User2 user, AsyncCompleteCallback callback);

    @Override
    void startLoginProcess(boolean signUp);

    @Override
    void startLoginProcess(boolean signUp, Bundle params);
}
