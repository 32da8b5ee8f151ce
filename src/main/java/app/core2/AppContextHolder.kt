/*
 * Keeps a process-wide weak reference to a context and an optional logger; init wraps the given
 * context and passes that same reference to NetworkMonitor.
 */
package app.core2

import android.content.Context
import app.log.Logger
import app.log2.LogHelper
import com.renvolia.framework.utils.connectivity.NetworkMonitor
import java.lang.ref.WeakReference

object AppContextHolder{

    lateinit var context: WeakReference<Context>
    var logger: Logger? = null

    fun init(context: Context) {

        LogHelper.debug(this, "init")

        // Must be set before NetworkMonitor.init, which receives this same reference.
        this.context = WeakReference(context)

        NetworkMonitor.init(this.context)
    }

}
