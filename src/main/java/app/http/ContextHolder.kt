/*
 * Keeps a process-wide weak reference to a Context; init must run before context is read.
 */
package app.http

import android.content.Context
import app.log2.LogHelper
import java.lang.ref.WeakReference

object ContextHolder {

    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogHelper.debug(this, "init")

        ContextHolder.context = WeakReference<Context>(context)
    }
}
