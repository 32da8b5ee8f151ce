/*
 * Every callback gets the reporting ad stream manager first, so one listener can serve several
 * managers. The URL callbacks pass the stream's URI, and the ad-break pair passes the ad manager
 * of that break.
 */
package adstreaming

import ad.player.events.AdManager
import ad.playback.MetadataItem
import android.net.Uri
import com.ad.core.streaming.DvrBufferInfo

/** Hears what an ad stream manager's stream does: its URL's playback, metadata, ad breaks. */
interface AdPlayerListener {
    fun willStartPlayingUrl(adStreamManager: AdPlaybackController, url: Uri)

    fun didFinishPlayingUrl(adStreamManager: AdPlaybackController, url: Uri)

    fun didPausePlayingUrl(adStreamManager: AdPlaybackController, url: Uri)

    fun didResumePlayingUrl(adStreamManager: AdPlaybackController, url: Uri)

    fun onMetadataChanged(adStreamManager: AdPlaybackController, metadataItem: MetadataItem)

    /**
     * The buffer info is nullable, so an implementation must handle a report without it.
     */
    fun onDvrMetadataReceived(adStreamManager: AdPlaybackController, info: DvrBufferInfo?)

    fun onError(adStreamManager: AdPlaybackController, error: Error)

    fun adBreakStarted(adStreamManager: AdPlaybackController, adBaseManager: AdManager)

    fun adBreakEnded(adStreamManager: AdPlaybackController, adBaseManager: AdManager)
}
