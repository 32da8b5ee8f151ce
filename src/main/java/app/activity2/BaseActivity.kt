package app.activity2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.ActivityLifecycleTracker
import com.renvolia.framework.core.Core

/**
 * The app's base activity: an AppCompatActivity that sets the given layout as its content when
 * created (0 for none: the subclass binds its own).
 */
abstract class BaseActivity(contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    /**
     * A screen restored after its process was killed finds the core not set up: it then starts the
     * app again from its launcher, finishes, and returns true so the caller stops its onCreate.
     */
    fun isCoreUninitialised(): Boolean {
        if (Core.isInitialised()) return false
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(it)
        }
        finish()
        return true
    }

    /**
     * The answer to a permission request made from this screen goes on to the app's lifecycle
     * callbacks, where the request's handler (PermissionRequestHandler) waits for it.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        ActivityLifecycleTracker.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }
}
