/*
 * Keeps a weakly referenced Context for process-wide access, set by init.
 */
package app.net

import android.content.Context
import app.log2.LogHelper
import java.lang.ref.WeakReference

object AppContextHolder {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogHelper.debug(this, "init")
        AppContextHolder.context = WeakReference(context)
    }
}
