package ads

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdsLoader

/**
 * The ads loader provider the player's media source factory asks for a media item's ads. ExoPlayer's
 * IMA extension (com.google.android.exoplayer:extension-ima), whose loader it would hand out, is not
 * on the class path: it hands out no ads loader, so ExoPlayer plays the media without ads.
 */
class PlayerAdsLoaderProvider(
    private val player: Player,
    private val contextProvider: () -> Context?
) : AdsLoader.Provider {

    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? = null
}
