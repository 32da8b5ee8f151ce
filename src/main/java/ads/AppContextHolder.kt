/*
 * Holds a weakly referenced context from init; getContext returns null once it is collected and
 * throws if init never ran.
 */
package ads

import android.content.Context
import app.log2.LogHelper
import java.lang.ref.WeakReference

object AppContextHolder {

    private lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogHelper.d(this, "init")
        this.context = WeakReference(context)
    }

    fun getContext(): Context? = context.get()
}
