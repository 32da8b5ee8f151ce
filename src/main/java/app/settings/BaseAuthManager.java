/*
 * Abstract base that restates every AuthManager method as abstract and adds abstract getConfig and
 * setConfig for AppSettings. A concrete manager must therefore implement the whole interface plus
 * configuration handling. It declares no fields, and neither constructor does any work.
 */
package app.settings;

import android.os.Bundle;

import app.auth5.AsyncCompleteCallback;
import com.renvolia.framework.base.authentication.idp.IdpProviders;
import provider.IdpLink;
import users.AuthListener;
import users.SignUpCallback;
import auth.model.User2;

public abstract class BaseAuthManager implements AuthManager {

    public BaseAuthManager() {
    }

    /**
     * Redeclaring an interface method as abstract changes nothing at compile time. Each subclass
     * still has to implement every one of these methods.
     */
    @Override
    public abstract void linkUser(final User2 user, final IdpLink link, AsyncCompleteCallback callback);

    @Override
    public abstract void sendPasswordReset(String emailAddress);

    @Override
    public abstract void sendEmailVerificationRequest(final AsyncCompleteCallback callback);

    @Override
    public abstract void logout();

    @Override
    public abstract boolean isLoggedInAndVerified();

    @Override
    public abstract boolean isLoggedInButNotVerified();

    @Override
    public abstract boolean emailVerificationRequestSent();

    @Override
    public abstract boolean emailVerificationDeadlineExpired();

    @Override
    public abstract void setEmailVerificationRequestSent(User2 user);

    @Override
    public abstract User2 getUser();

    @Override
    public abstract void addUserValueEventListener(AuthListener listener);

    @Override
    public abstract void removeUserValueEventListener(AuthListener listener);

    @Override
    public abstract void getProvidersForEmail(String email, final AsyncCompleteCallback callback);

    @Override
    public abstract void signUp(User2 user, AsyncCompleteCallback callback);

    @Override
    public abstract void loginSignUp(User2 user, AsyncCompleteCallback callback);

    @Override
    public abstract boolean isPendingLoginSignUpOperation();

    @Override
    public abstract void completePendingLoginSignUpOperation(User2 user, AsyncCompleteCallback callback);

    @Override
    public abstract void completeSignUpForUser(User2 user, SignUpCallback callback);

    @Override
    public abstract void login(User2 user, AsyncCompleteCallback callback);

    @Override
    public abstract boolean isCurrentUserUsingProvider(String provider);

    @Override
    public abstract void logoutProvider(IdpProviders provider);

    @Override
    public abstract void deleteUser(final AsyncCompleteCallback callback, final Bundle args);

    @Override
    public abstract boolean isPendingDeleteUserOperation();

    @Override
    public abstract void completePendingDeleteUserOperation(User2 user, AsyncCompleteCallback callback);

    @Override
    public abstract void isCurrentUserEmailVerified(AsyncCompleteCallback callback);


    /**
     * Reports completion through the AsyncCompleteCallback instead of returning a value.
     */
    public abstract void setConfig(final AppSettings appSettings, final AsyncCompleteCallback complete);

    /**
     * Returns the AppSettings synchronously, unlike setConfig.
     */
    public abstract AppSettings getConfig();

    /**
     * The int argument is accepted but not used, so this constructor behaves like the no-argument
     * one.
     */
    public BaseAuthManager(int i) {
    }

}
