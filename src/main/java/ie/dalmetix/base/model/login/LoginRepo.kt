package ie.dalmetix.base.model.login

import android.content.Intent
import app.lifecycle.ActivityLifecycleTracker
import ie.dalmetix.base.view.activity.authentication.accountcreate.AccountCreateActivity
import ie.dalmetix.base.view.activity.authentication.almostdone.AlmostDoneActivity
import ie.dalmetix.base.view.activity.authentication.emailverif.EmailVerifActivity
import ie.dalmetix.base.view.activity.authentication.forgotpassword.ForgotPasswordActivity
import ie.dalmetix.base.view.activity.authentication.password.PasswordActivity
import ie.dalmetix.base.view.activity.home.MainActivity

/**
 * The app's screens for the sign-in flow: where each auth step goes, and the home screen it ends on.
 */
object LoginRepo {

    val accountCreateActivityClass: Class<*>
        get() = AccountCreateActivity::class.java

    val passwordActivityClass: Class<*>
        get() = PasswordActivity::class.java

    val emailVerificationActivityClass: Class<*>
        get() = EmailVerifActivity::class.java

    val forgotPasswordActivityClass: Class<*>
        get() = ForgotPasswordActivity::class.java

    val almostDoneActivityClass: Class<*>
        get() = AlmostDoneActivity::class.java

    fun homeActivityClass(): Class<*> = MainActivity::class.java

    /**
     * Opens home as the root of a new task and closes the screens of the current one.
     */
    fun launchHomeForCurrent() {
        val activity = ActivityLifecycleTracker.currentActivity ?: return
        val intent = Intent(activity, homeActivityClass())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
