/*
 * Download request carrying an optional BitmapDrawable, null unless given; its three overridden
 * properties are also passed unchanged to the base constructor.
 */
package com.renvolia.framework.download.metadata

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import app.download.DownloadRequest2
import com.renvolia.framework.download.DownloadConfig

class DrawableDownloadRequest(override val context: Context, override val downloadManagerConfig: DownloadConfig, override val downloadRequest: DownloadRequest2, val drawableForContent: BitmapDrawable? = null) : DownloadRequestBase(context, downloadManagerConfig, downloadRequest) {
}
