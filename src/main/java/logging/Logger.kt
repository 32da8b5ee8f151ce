package logging

import android.util.Log
import com.obleno.common.log.LogType

/**
 * SDK logger: lines go to the integrator's LogTarget when one is set, otherwise to logcat.
 */
object Logger {
    private const val TAG = "ObSDK"

    @Volatile
    var logger: LogTarget? = null

    @JvmStatic
    fun log(type: LogType, tag: String, message: String) {
        val target = logger
        if (target != null) {
            target.log(type, tag, message)
        } else {
            Log.println(type.priority, "$TAG-$tag", message)
        }
    }

    /** A line the integrator must see whatever level it filters on. */
    @JvmStatic
    fun logCritical(message: String) {
        log(LogType.e, "Critical", message)
    }

    @JvmStatic
    fun error(message: String, throwable: Throwable? = null) {
        log(LogType.e, TAG, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
