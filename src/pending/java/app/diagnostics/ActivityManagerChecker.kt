/*
 * Runnable that fetches the ActivityManager from the application context and passes it to
 * ProcessErrorChecker.checkProcessError. It does nothing when isObjectCrashing reports this
 * object, silently ignores any Exception, and hands any other Throwable to handleThrowable.
 */
package app.diagnostics

import ac.ComposerStability
import android.app.ActivityManager
import android.content.Context
import vc.DatabaseHelperBase

object ActivityManagerChecker: Runnable {
    override fun run() {
        if (DatabaseHelperBase.isObjectCrashing(this)) return
        try {
            val am = ComposerStability.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            ProcessErrorChecker.checkProcessError(am)
        } catch (ie: Exception) {
            return
        } catch (t: Throwable) {
            DatabaseHelperBase.handleThrowable(t, this)
        }
    }

}
