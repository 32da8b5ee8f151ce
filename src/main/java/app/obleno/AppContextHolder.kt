/*
 * Keeps a process-wide weak reference to a context, set by init.
 */
package app.obleno

import android.content.Context
import app.log2.LogHelper
import java.lang.ref.WeakReference

object AppContextHolder {
    /**
     * Reading this before init throws, and get() returns null once the context has been collected.
     */
    lateinit var context:WeakReference<Context>
    fun init(context: Context) {
        LogHelper.debug(this,"init")
        this.context = WeakReference(context)
    }
}
