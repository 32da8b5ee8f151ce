/*
 * Extends the base login presenter so that a finished login first fetches a user token and then a
 * refreshed user through AuthResultCallback, before the base completion runs. deliverUser ends
 * that chain by clearing the busy state and posting to the main thread. There, a null user shows
 * an error toast instead of completing the login.
 */
package app.login6

import android.os.Handler
import android.os.Looper
import app.log2.LogHelper
import auth3.AuthFacade
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.user.BellavexUser
import login3.LoginPresenter.PasswordStrings
import users.User2

class LoginPresenter : login3.LoginPresenter() {

    var errorCallback: (() -> Unit)? = null

    fun deliverUser(user: BellavexUser?) {
        inProgress(false)
        Handler(Looper.getMainLooper()).post { onUserRetrieved(user) }
    }

    public override fun handleLoginSignUpComplete(user: User2?) {
        inProgress(true)
        LogHelper.info(this, "AFB:- login complete, get user token from API...")
        Api.getUserToken(user?.uid, AuthResultCallback(this, 0))
    }

    override fun handleLoginSignUpException(e: Exception?) {
        errorCallback?.invoke()
    }

    // Runs on the main thread; completes the login with the refreshed user
    private fun onUserRetrieved(user: BellavexUser?) {
        if (user == null) {
            LogHelper.error(this, "AFB:- Error: Could not retrieve user information from API")
            AuthFacade.toast("Error: Could not retrieve user information")
        } else {
            LogHelper.info(this, "AFB:- User information updated completing login")
            // Calling super runs the base completion rather than this override, so the token
            // lookup is not repeated.
            super.handleLoginSignUpComplete(user)
        }
    }

    fun init(
        user: User2,
        strings: PasswordStrings = login3.LoginPresenter.DEFAULT_PASSWORD_STRINGS,
        advertCallback: (() -> Any?)? = null,
        errorCallback: (() -> Unit)? = null
    ) {
        currentUser = user
        // Stored because handleLoginSignUpException invokes it; when it is null, exceptions do
        // nothing here.
        this.errorCallback = errorCallback
        super.init(user, strings, advertCallback)
    }
}
