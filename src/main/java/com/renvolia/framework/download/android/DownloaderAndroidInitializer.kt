/*
 * An androidx.startup initializer with no dependencies that passes the application context to
 * DownloadContextHolder and returns that object.
 */
package com.renvolia.framework.download.android

import android.content.Context
import androidx.startup.Initializer

internal class DownloaderAndroidInitializer : Initializer<DownloadContextHolder> {

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()

    override fun create(context: Context): DownloadContextHolder {
        DownloadContextHolder.init(context.applicationContext)
        return DownloadContextHolder
    }
}
