package ads

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdsLoader

/**
 * Stand-in for the IMA ads loader provider (ExoPlayer's IMA extension is not available): it hands
 * out no ads loader, so ExoPlayer plays the media without ads.
 */
class PlayerAdsLoaderProvider(
    private val player: Player,
    private val contextProvider: () -> Context?
) : AdsLoader.Provider {

    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? = null
}
