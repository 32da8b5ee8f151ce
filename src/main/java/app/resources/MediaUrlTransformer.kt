/*
 * Appends premium and Serendipity parameters to bearer media URLs, but only while the current
 * service is a StreamItem, or a PodcastItem whose isPodcast() is true; other URLs pass through
 * unchanged.
 */
package app.resources

import app.log2.LogHelper
import app.media.PlaybackState
import app.media.UrlTransformer
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.serendipity.SerendipityManager
import ie.dalmetix.core.model.streams.StreamItem

class MediaUrlTransformer(private val context: BaseApp) : UrlTransformer {

    override fun transformMediaURL(inputMediaURL: String, bearer: PlaybackState): String {
        val cPlayer = Player.currentService
        var mediaURL = inputMediaURL
        if (cPlayer is StreamItem || (cPlayer is PodcastItem && cPlayer.isPodcast())) {
            // get premium status
            val isPremium = RevenueCatManager.isPremium.value ?: false
            // If isPremium has no value yet, false is sent. For example, "u?a=1" becomes
            // "u?a=1&aw_0_1st.premium=false" followed by SerendipityManager's encoded segments
            // string.
            mediaURL = "$mediaURL&aw_0_1st.premium=$isPremium${SerendipityManager.getSegmentsParameterEncoded(context)}"
            LogHelper.d(AppInitializer, "bearerMediaURLTransformer: $mediaURL")
        }
        return mediaURL
    }
}
