package threading

import android.os.Handler
import android.os.Looper

/**
 * Keeps work on the main thread: runs it at once when already there, else posts it to the main
 * looper.
 */
object ThreadUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun runIfOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }
}
