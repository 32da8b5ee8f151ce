package app.ui.base

import android.content.Intent
import app.log2.LogHelper
import auth3.AuthFacade
import com.renvolia.framework.core.Core

abstract class BaseActivity() : app.activity2.BaseActivity(0) {

    // The value is ignored; the base class is always created with 0.
    constructor(contentLayoutId: Int) : this()

    /**
     * Whether the core is not set up (a sign-in screen restored after its process was killed); the
     * screen's own isCoreUninitialised check restarts the app.
     */
    fun coreUnavailable(): Boolean = !Core.isInitialised()

    /**
     * Set-up a screen runs once its base is created; none by default.
     */
    open fun injectUI() {
    }

    //====================================================================================
    // Public - Methods
    //====================================================================================
    fun startAuthActivity(intent: Intent?) {
        // A null intent is ignored silently rather than treated as an error.
        if(intent == null) return
        try {
            startActivity(intent)
        } catch (ex: Exception) {
            // A failed launch is logged only, and the current activity stays open.
            LogHelper.warn(this, ex)
        }
    }
    fun startAuthActivity(activityClass: Class<*>?) {
        if(activityClass == null) return
        try {
            startActivity(Intent(this, activityClass))
        } catch (ex: Exception) {
            LogHelper.warn(this, ex)
        }
    }
    fun showHome() {
        // auth package custom launcher home behaviour defined?
        AuthFacade.launchHomeBehaviour?.let { authFacadeLaunchHomeBehaviour ->
            authFacadeLaunchHomeBehaviour()
            // A custom home behaviour replaces the default entirely, and this activity is not
            // finished here.
            return
        }
        // default home launching behaviour used using the class defined in the auth package
        startHomeActivityAndFinish(Intent(this, AuthFacade.homeActivityClass))
    }

    fun startHomeActivityAndFinish(intent: Intent) {
        try {
            // CLEAR_TASK only takes effect together with NEW_TASK, so the home activity starts as
            // the root of a fresh task.
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK )
            startActivity(intent)
        } catch (ex: Exception) {
            LogHelper.warn(this, ex)
        }
        // Runs even if the launch failed, so the app may close with nothing new shown.
        finishTask()
    }
    fun finishTask() {
        // Finishes this activity and every activity below it in the same task with the same
        // affinity.
        finishAffinity()
    }
}
