/*
 * Stands in as an authentication provider that does nothing. Every query returns false or a new
 * empty user, and every action returns without invoking its callback, so callers waiting on a
 * result never hear back. Because both login checks are false, AuthManager.startLoginProcess
 * always opens the login/sign-up screen while this provider is configured.
 */
package co

import android.os.Bundle
import app.auth5.AsyncCompleteCallback
import authentication.AuthProvider
import com.renvolia.framework.base.authentication.idp.IdpProviders
import com.renvolia.framework.base.authentication.user.AIMSimpleAuthUser
import provider.IdpLink
import users.AuthListener
import users.SignUpCallback
import users.User

internal class NoOpAuthProvider : AuthProvider {
    /**
     * Returns a new instance on each call, so two calls never give the same object.
     */
    override fun getUser(): User =
        AIMSimpleAuthUser()

    override fun logoutProvider(provider: IdpProviders) {}
    override fun isCurrentUserUsingProvider(providerName: String): Boolean {
        return false
    }

    /**
     * The callback is dropped, so a waiting AuthResultListener never forwards anything.
     */
    override fun isCurrentUserEmailVerified(callback: AsyncCompleteCallback) {}
    override fun emailVerificationDeadlineExpired(): Boolean {
        return false
    }

    /**
     * Together with isLoggedInButNotVerified returning false, this makes the login observable stay
     * false.
     */
    override fun isLoggedInAndVerified(): Boolean {
        return false
    }

    override fun isLoggedInButNotVerified(): Boolean {
        return false
    }

    override fun sendPasswordReset(email: String) {}
    override fun completePendingLoginSignUpOperation(
        userUpdateDetails: User, callback: AsyncCompleteCallback
    ) {
    }

    override fun completePendingDeleteUserOperation(
        userUpdateDetails: User, callback: AsyncCompleteCallback
    ) {
    }

    override fun completeSignUpForUser(
        user: User, callback: SignUpCallback
    ) {
    }

    /**
     * No deletion happens and the callback is never called.
     */
    override fun deleteUser(callback: AsyncCompleteCallback, bundle: Bundle?) {}
    override fun getProvidersForEmail(email: String?, aimAuthAsyncTaskCallback: AsyncCompleteCallback
    ) {
    }

    override fun isPendingDeleteUserOperation(): Boolean {
        return false
    }

    override fun isPendingLoginSignUpOperation(): Boolean {
        return false
    }

    override fun sendEmailVerificationRequest(callback: AsyncCompleteCallback) {}
    override fun emailVerificationRequestSent(): Boolean {
        return false
    }

    override fun setEmailVerificationRequestSent(user: User) {}
    override fun linkUser(user: User, linkTo: IdpLink, callback: AsyncCompleteCallback
    ) {
    }

    /**
     * login, loginSignUp and signUp all drop their callbacks, so no analytics are ever sent
     * through this provider.
     */
    override fun login(user: User, callback: AsyncCompleteCallback) {
    }

    override fun loginSignUp(user: User, callback: AsyncCompleteCallback) {
    }

    override fun signUp(user: User, callback: AsyncCompleteCallback) {
    }

    override fun logout() {

    }

    /**
     * Listeners are neither stored nor notified, so adding and removing them has no effect.
     */
    override fun addUserValueEventListener(listener: AuthListener) {

    }

    override fun removeUserValueEventListener(listener: AuthListener) {

    }
}
