/*
 * Holds a process-wide weak reference to a Context; init must run before any read of context.
 */
package app.location

import android.content.Context
import app.log2.LogHelper
import java.lang.ref.WeakReference

object AppContextHolder {

    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogHelper.debug(this, "init")
        this.context = WeakReference(context)
    }
}
