/*
 * Implements AuthPresenter with no behaviour. Every action method returns without doing anything,
 * every Boolean query reports false, and the remaining getters return a new user, this class or
 * null. No state is kept, so the order of calls does not matter.
 */
package app.auth5

import android.os.Bundle

import androidx.databinding.ObservableField

import com.renvolia.framework.base.authentication.idp.IdpProviders
import com.renvolia.framework.base.authentication.user.AIMSimpleAuthUser

import provider.IdpLink


import users.SignUpCallback
import auth.model.User2

/**
 * A stub implementation of AuthPresenter.
 */
class StubAuthService : AuthPresenter {

    /**
     * None of the callback-taking methods invoke their callback, so a caller waiting for
     * completion is never called back.
     */
    override fun loginSignUpUser(user: User2, callback: AsyncCompleteCallback) {}

    override fun signUpUser(user: User2, callback: AsyncCompleteCallback) {}

    override fun loginUser(user: User2, callback: AsyncCompleteCallback) {}

    override fun linkUser(user: User2, linkTo: IdpLink, callback: AsyncCompleteCallback) {}

    override fun sendPasswordReset(email: String) {}

    override fun logout() {}

    override fun getProvidersForEmail(email: String?, callback: AsyncCompleteCallback) {}

    override fun loginProcessComplete() {}

    override fun sendEmailVerificationRequest(callback: AsyncCompleteCallback) {}

    override fun isCurrentUserEmailVerified(callback: AsyncCompleteCallback) {}

    override fun deleteUser(callback: AsyncCompleteCallback, args: Bundle?) {}

    override fun setEmailVerificationRequestSent(user: User2) {}

    override fun isFinishByLaunchingHome(): Boolean = false

    override fun isPendingLoginSignUpOperation(): Boolean = false

    override fun isPendingDeleteUserOperation(): Boolean = false

    override fun emailVerificationRequestSent(): Boolean = false

    override fun emailVerificationDeadlineExpired(): Boolean = false

    /**
     * Both verification queries return false, so a caller sees the user as neither logged in and
     * unverified nor logged in and verified.
     */
    override fun isLoggedInButNotVerified(): Boolean = false

    override fun isLoggedInAndVerified(): Boolean = false

    override fun logoutProvider(provider: IdpProviders) {}

    override fun startLoginProcess(isFinishAfterLaunchingHome: Boolean) {}

    override fun startLoginProcess(isFinishAfterLaunchingHome: Boolean, args: Bundle?) {}

    override fun isCurrentUserUsingProvider(providerName: String): Boolean = false

    override fun completePendingLoginSignUpOperation(user: User2, callback: AsyncCompleteCallback) {}

    override fun completePendingDeleteUserOperation(user: User2, callback: AsyncCompleteCallback) {}

    override fun completeSignUpForUser(user: User2, callback: SignUpCallback) {}

    /**
     * Builds a new AIMSimpleAuthUser on each call, so two calls never return the same instance.
     */
    override fun getUser(): User2 = AIMSimpleAuthUser()

    /**
     * Returns this stub's own class as the home activity class; no AuthConfig is consulted.
     */
    override fun getHomeActivityClass(): Class<*> = StubAuthService::class.java

    override fun getLaunchHomeBehaviour(): (() -> Unit)? = null

    /**
     * Callers must handle null here, since no login observable is provided.
     */
    override fun getLoginObservable(): ObservableField<Boolean>? = null
}
