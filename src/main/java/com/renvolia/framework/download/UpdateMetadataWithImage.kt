/*
 * Takes the image URL from a download event's content and loads it through an ArtLoader whose
 * callback gets the event, helper and config; if the config has no image request factory, nothing
 * is loaded.
 */
package com.renvolia.framework.download

import android.content.Context
import com.renvolia.framework.base.download.AIMDownloadEvent
import drawables.loadImage
import imageloading.ArtLoader

private fun updateMetadataWithImage(
    evt: AIMDownloadEvent,
    config: DownloadConfig,
    context: Context, helper: DownloadHelper
) {
    val imgUrl = evt.request.content.getDownloadImageUrl()
    config.imageRequestFactory
        ?.let { imageRequestFactory ->
            (imgUrl.loadImage(imageRequestFactory) as ArtLoader)
                .load(context, MetadataImageCallback(imgUrl, helper, context, config, evt))
        }
}
