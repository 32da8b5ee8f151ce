/*
 * Routes the two asynchronous results that follow a login, the token lookup and the refreshed
 * user, into LoginPresenter.deliverUser; a kind 0 instance starts the refresh by handing over a
 * new kind 1 instance.
 */
package app.login6

import android.util.Pair
import app.log2.LogHelper
import ie.dalmetix.core.model.authentication.AuthDBBellavexProvider
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.User

/**
 * kind 0 expects the Pair from Api.getUserToken and kind 1 expects the refreshed BellavexUser. Any
 * kind other than 0 takes the user branch.
 */
class AuthResultCallback(val presenter: LoginPresenter, val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // An empty or null token in the Pair's second slot is treated as failure and
                // delivers null.
                val token = (result as Pair<*, *>).second as CharSequence?
                if (!token.isNullOrEmpty()) {
                    LogHelper.info(presenter, "AFB:- User token is not empty updating user details")
                    AuthDBBellavexProvider.refreshUserFromAPI(AuthResultCallback(presenter, 1))
                } else {
                    LogHelper.info(presenter, "AFB:- User token is empty")
                    presenter.deliverUser(null)
                }
            }

            else -> {
                // A null user fails both provider checks and is delivered as null; google and
                // facebook users are delivered only from User.clearProvider's callback.
                val user = result as BellavexUser?
                if (user?.provider != "google" && user?.provider != "facebook") {
                    presenter.deliverUser(user)
                } else {
                    User.clearProvider(user) { _ -> presenter.deliverUser(user) }
                }
            }
        }
    }
}
