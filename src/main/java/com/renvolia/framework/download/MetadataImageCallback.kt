/*
 * Receives the result of loading a download's cover image. On success it rewrites the download
 * metadata with the bitmap attached through the helper's MetadataHelper, and on failure it only
 * logs a warning naming the content.
 */
package com.renvolia.framework.download

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.image2.ImageLoadListener
import app.log2.LogHelper
import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.download.metadata.DrawableDownloadRequest

internal class MetadataImageCallback(val contentTitle: String, private val downloadHelper: DownloadHelper, private val context: Context,
                                     private val config: DownloadConfig, private val event: AIMDownloadEvent) : ImageLoadListener {

    override fun onException(e: Exception): Boolean {
        LogHelper.warn(this, e, "Problem loading image for download metadata $contentTitle")
        return true
    }

    override fun onResourceReady(drawable: Drawable): Boolean {

        LogHelper.debug(this, "Download metadata image resource ready")
        // The cast expects a BitmapDrawable; any other Drawable subclass throws ClassCastException
        // here.
        downloadHelper.metadataHelper.updateMetadata(DrawableDownloadRequest(context.applicationContext, config, event.request, drawable as BitmapDrawable))
        return true
    }
}
