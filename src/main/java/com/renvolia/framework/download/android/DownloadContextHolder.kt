/*
 * Holds the download Context weakly and forwards it to DownloadProviderAndroid.
 */
package com.renvolia.framework.download.android

import android.content.Context
import app.log2.LogHelper
import java.lang.ref.WeakReference

object DownloadContextHolder {

    /**
     * Lateinit: reading it before init() runs throws.
     */
    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogHelper.d(this, "init")
        DownloadContextHolder.context = WeakReference(context)
        DownloadProviderAndroid.init(context)
    }

}
