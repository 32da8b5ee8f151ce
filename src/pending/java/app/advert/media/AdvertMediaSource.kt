package app.advert.media

import android.net.Uri

import com.renvolia.framework.adverts.aim.AdProviderAIM

import ads2.AdCampaign

import app.ads.AdvertMedia

/**
 * Exposes an AdCampaign as playable advert media; call init before use or the ID and URI stay
 * null.
 */
internal class AdvertMediaSource : AdvertMedia {

    private var advert: AdCampaign? = null
    private var uri: Uri? = null

    override fun getMimeType(): String = "audio/mpeg"
    /**
     * Returns -1 because no duration is known here.
     */
    override fun getDuration(): Long = -1
    override fun getID(): String? = advert?.id

    override fun getMediaUri(): Uri? = uri

    override fun setAdvertLoaded() {
        advert?.let { AdProviderAIM.recordAdvertLoaded(it) }
    }

    fun getUri(): Uri? {
        return uri
    }

    fun setUri(uri: Uri?) {
        this.uri = uri
    }

    fun init(advert: AdCampaign) {
        this.advert = advert
        // A campaign without an audio URL leaves any earlier URI in place rather than clearing it.
        advert.audioUrl?.let { uri = Uri.parse(it) }
    }
}
