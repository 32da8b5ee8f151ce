/*
 * Turns an advert into a playable ContentMediaItem whose source list for the given type holds one
 * offline source built from the advert's media URI, given twice as an audio/mpeg stream.
 */
package com.renvolia.framework.player

import app.ads.AdvertMedia
import com.renvolia.framework.base.player.SourceType

fun AdvertMedia.toService(
    theId: String?,
    theImageUrl: String?,
    theTitle: String?,
    theDescription: String?,
    theDuration: Long,
    contentSourceType: SourceType
): ContentMediaItem {
    // Passes false so the item is marked as not skippable.
    return ContentMediaItem(theId, theImageUrl, theTitle, theDescription, theDuration, false, contentSourceType).apply {
        sources[contentSourceType] = listOf(MediaService.OfflineSource(
            MediaService.OfflineSource.OnDemandStream(mediaUri?.toString(), "audio/mpeg"),
            MediaService.OfflineSource.OnDemandStream(mediaUri?.toString(), "audio/mpeg")
        ).also {
            // Seeking is turned off for the advert source.
            it.setCanSeek(false)
        })
    }
}
