/*
 * Holds the application Context in a weak reference; init must run before any read of context.
 */
package app.player

import android.content.Context
import app.log2.LogHelper
import java.lang.ref.WeakReference

object AppContext {

    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogHelper.debug(this, "init")

        this.context = WeakReference(context)
    }
}
