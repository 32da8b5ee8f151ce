/*
 * Runs the email verification step of login. init stores the user and strings, then sends a
 * request if AuthFacade says none was sent yet. Sends and status checks go through AuthFacade with
 * a VerificationCallback, which routes the result back to onEmailVerificationSent or
 * handleEmailVerificationCheckResponse. checkVerified queries status only once the deadline has
 * expired; that path, or a positive check, ends in showHome. Navigation and finishing are passed
 * to view cast to AuthContract and do nothing while view is null.
 */
package app.emailverify2

import auth3.AuthFacade
import app.log2.LogHelper
import app.ui.BaseProgressActivity
import users.User2

open class EmailVerificationActivity
    : BaseProgressActivity() {

    open fun showHome() {
        // Both branches mark the login process complete before leaving the screen; the flag only
        // chooses between opening home and finishing the task.
        if (AuthFacade.isFinishByLaunchingHome()) {
            LogHelper.d(this, "launch home")
            AuthFacade.loginProcessComplete()
            showHomePage()
        } else {
            LogHelper.d(this, "return to home")
            AuthFacade.loginProcessComplete()
            finishTask()
        }
    }

    // The three final overrides below pass the call to the view, so they have no effect until a
    // view is attached.
    final override fun showHomePage() {
        (view as AuthContract?)?.showHome()
    }

    final override fun finish() {
        (view as AuthContract?)?.finish()
    }

    final override fun finishTask() {
        (view as AuthContract?)?.finishTask()
    }

    companion object {
        /**
         * Default strings
         */
        val DEFAULT_EMAIL_VERFIF_STRINGS = VerificationStrings()
    }


    /**
     * Current user to verify
     */
    var user: User2? = null

    /**
     * Email verification strings
     */
    private var strings =
        DEFAULT_EMAIL_VERFIF_STRINGS

    /**
     * @param user the user to verify
     * @param strings any strings configured for verification
     */
    fun init(
        user: User2,
        strings: VerificationStrings =
            DEFAULT_EMAIL_VERFIF_STRINGS
    ) {
        this.user = user
        this.strings = strings
        // The sent flag is recorded in onEmailVerificationSent after the send completes, so a
        // second init before that callback can send again.
        if (!AuthFacade.emailVerificationRequestSent()) {
            LogHelper.d(this, "Email verification not sent, sending now...")
            sendEmail()
        }
    }

    /**
     * Send a verification request
     */
    fun sendEmail() {
        val callback = VerificationCallback(
            this,
            VerificationCallback.Companion.kind_send_email
        )
        AuthFacade.sendEmailVerificationRequest(callback)

    }

    /**
     * Confirm verification email has been sent
     */
    fun onEmailVerificationSent() {
        // With no user set, the sent flag is not recorded and no toast appears, though the request
        // was already made.
        this.user?.let {
            // just sent email, for login process
            AuthFacade.setEmailVerificationRequestSent(it)
            AuthFacade.toast(strings.verifEmailSent ?: "")
        }
    }

    /**
     * Email Verification String configuration
     */
    class VerificationStrings(
        val verifEmailSent: String = "An email has been sent to your address, please follow the link to validate",
        val emailVerifError: String = "Your email address has not been verified, please follow the link from the email sent to your address"
    )

    fun getVerificationEmailSentMessage(): String? {
        return strings.verifEmailSent
    }

    fun getEmailCouldNotBeVerifiedMessage(): String? {
        return strings.emailVerifError
    }

    /**
     * Whether the email verification deadline has expired
     */
    fun emailVerificationDeadlineExpired(): Boolean {
        return AuthFacade.emailVerificationDeadlineExpired()
    }

    /**
     * Check the email verification once the deadline has expired, otherwise show home
     */
    fun checkVerified() {
        // Before the deadline no status query is made and the user goes straight home.
        if (AuthFacade.emailVerificationDeadlineExpired()) {
            LogHelper.d(this, "Check if email verified")
            checkEmailIsVerified()
        } else {
            LogHelper.d(this, "no email verification check required, launch home")
            showHome()
        }
    }


    /**
     * Check if the email address was verified
     *
     */
    fun checkEmailIsVerified() {
        val callback =
            VerificationCallback(
                this,
                VerificationCallback.Companion.kind_verification_check
            )
        // The callback turns progress off before it passes the result on, so each check shows the
        // indicator only while it is pending.
        inProgress(true)
        AuthFacade.isCurrentUserEmailVerified(callback)
    }

    /**
     * Handle the verification check response
     *
     */
    fun handleEmailVerificationCheckResponse(result: Pair<Boolean?, Exception?>) {
        val verified = result.first
        // A null result counts as not verified, the same as false; the exception half of the pair
        // is not read here.
        if (verified == true) {
            LogHelper.d(this, "email verified, show home")
            showHome()
        } else {
            LogHelper.d(this, "email not verified")
            AuthFacade.toast(strings.emailVerifError ?: "")
        }
    }

}
