/*
 * Returns the multi-process RemoteWorkManager for the context, or returns null after logging when
 * getInstance throws IllegalStateException.
 */
package com.obleno.mercury.di

import android.content.Context
import androidx.work.multiprocess.RemoteWorkManager
import com.obleno.common.log.DefaultLogger

internal class WorkManagerProvider(
    private val context: Context
) : () -> RemoteWorkManager? {
    override fun invoke(): RemoteWorkManager? {
        try {
            return RemoteWorkManager.getInstance(context)
        } catch (ex: IllegalStateException) {
            DefaultLogger.e(
                tag = "MercuryPluginDependencies",
                message = "error using RemoteWorkManager. Please ensure your work manager configuration is setup correctly. ",
                throwable = ex
            )
        }
        // Callers must handle null, and exceptions other than IllegalStateException propagate.
        return null
    }
}
