/*
 * App Startup initializer that sets up DownloadManager2 with the application context and returns
 * that singleton; it lists no initializers that must run first.
 */
package com.renvolia.framework.download

import android.content.Context
import androidx.startup.Initializer

open class DownloadInitializer : Initializer<DownloadManager2> {

    override fun create(context: Context): DownloadManager2 {
        DownloadManager2.init(context.applicationContext)
        return DownloadManager2
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
