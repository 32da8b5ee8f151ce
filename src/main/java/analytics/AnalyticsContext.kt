/*
 * Stores the app Context weakly for trackers; init must run before any read of context.
 */
package analytics

import android.content.Context
import app.log2.LogHelper
import java.lang.ref.WeakReference

object AnalyticsContext {
    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogHelper.debug(this, "init")
        this.context = WeakReference(context)
    }
}
