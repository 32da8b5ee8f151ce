/*
 * Holds a Context weakly; call init before reading context, or the lateinit access throws.
 */
package app.lifecycle

import android.content.Context
import app.log2.LogHelper
import java.lang.ref.WeakReference

object ContextHolder {
    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogHelper.d(this, "init")

        this.context = WeakReference(context)
    }
}
