/*
 * Holds a weak reference to the Context given to init. Reading context before init throws.
 */
package app.resources5

import android.content.Context
import app.log2.LogHelper
import java.lang.ref.WeakReference

object AppContextHolder {

    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogHelper.debug(this, "init")
        AppContextHolder.context = WeakReference(context)
    }

}
