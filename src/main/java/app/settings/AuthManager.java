/*
 * Declares the account operations the settings code relies on: sign-up, login, linking
 * identity-provider accounts, email verification, password reset, logout and account deletion.
 * Asynchronous operations report through AsyncCompleteCallback or SignUpCallback instead of
 * returning values. The boolean methods answer from current state. Login/sign-up and deletion each
 * pair an is-pending query with a complete-pending method that takes the user.
 */
package app.settings;

import android.os.Bundle;

import app.auth5.AsyncCompleteCallback;
import com.renvolia.framework.base.authentication.idp.IdpProviders;
import provider.IdpLink;
import users.AuthListener;
import users.SignUpCallback;
import auth.model.User2;

public interface AuthManager {

    void linkUser(final User2 user, final IdpLink link, AsyncCompleteCallback callback);

    void sendPasswordReset(final String emailAddress);

    void sendEmailVerificationRequest(final AsyncCompleteCallback callback);

    void logout();

    boolean isLoggedInAndVerified();

    boolean isLoggedInButNotVerified();

    boolean emailVerificationRequestSent();

    boolean emailVerificationDeadlineExpired();

    void setEmailVerificationRequestSent(User2 user);

    User2 getUser();

    /**
     * AuthListener instances are registered here and detached through
     * removeUserValueEventListener.
     */
    void addUserValueEventListener(AuthListener listener);

    void removeUserValueEventListener(AuthListener listener);

    void getProvidersForEmail(String email, final AsyncCompleteCallback callback);

    void signUp(User2 user, AsyncCompleteCallback callback);

    void loginSignUp(User2 user, AsyncCompleteCallback callback);

    boolean isPendingLoginSignUpOperation();

    void completePendingLoginSignUpOperation(User2 user, AsyncCompleteCallback callback);

    void completeSignUpForUser(User2 user, SignUpCallback callback);

    void login(User2 user, AsyncCompleteCallback callback);

    boolean isCurrentUserUsingProvider(String provider);

    void logoutProvider(IdpProviders provider);

    void deleteUser(final AsyncCompleteCallback callback, final Bundle args);

    boolean isPendingDeleteUserOperation();

    void completePendingDeleteUserOperation(User2 user, AsyncCompleteCallback callback);

    void isCurrentUserEmailVerified(AsyncCompleteCallback callback);

}
