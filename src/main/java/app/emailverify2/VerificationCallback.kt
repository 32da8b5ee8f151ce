/*
 * Carries an AuthFacade completion back to the activity, and kind chooses which activity method
 * handles it.
 */
package app.emailverify2

import app.auth5.AsyncCompleteCallback

internal class VerificationCallback(
    private val presenter: EmailVerificationActivity,
    val kind: Int
) :
    AsyncCompleteCallback {
    companion object {
        const val kind_send_email = 0
        const val kind_verification_check = 1
    }

    override fun onAsyncComplete(o: Any?) {

        when (kind) {
            kind_send_email -> {
                presenter.onEmailVerificationSent()
            }
            else -> {
                // Any kind other than kind_send_email is treated as a status check, and o is cast
                // to the Pair without a check.
                presenter.inProgress(false)
                val _result = o as Pair<Boolean?, Exception?>
                presenter.handleEmailVerificationCheckResponse(_result)
            }
        }
    }
}
