package app.ads2

import ad.player.events.Ad2
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.MediaFileData
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType
import vast.AdParameters
import vast.Advertiser
import vast.Companion
import vast.CreativeData
import vast.CreativeExtension
import vast.ImpressionData
import vast.PricingModel
import vast.Verification

/**
 * VAST ad view combining the inline ad with its wrapper chain.
 *
 * The Kotlin form of the first commit's `AdDetails.java` (in src/pending/java): its Kotlin ad
 * (`ad.companion.VastAd`) overrides these members with properties, which Java getters can't
 * offer. Java callers still call the same getters.
 */
interface AdDetails : Ad2 {

    val adParametersString: String?

    val advertiser: Advertiser?

    val errorUrlStrings: List<String>

    val companionResource: String?

    val selectedCompanionVast: Companion?

    val allVastVerifications: List<Verification>

    val adFormat: AdFormat

    val hasFoundCompanion: Boolean

    val width: Int?

    val height: Int?

    val hasFoundMediaFile: Boolean

    fun isExtension(): Boolean

    fun addAdCompanion(htmlData: String)

    val adParameters: AdParameters?

    var preferredMaxBitRate: Int

    var assetQuality: AssetQuality

    // Without an explicit type on the inline ad, the MIME types of the linear media files decide; audio is the fallback.
    fun apparentAdType(): Ad.AdType {
        inlineAd?.adTypeEnumValue()?.let { return it }
        var type: Ad.AdType? = null
        inlineAd?.inLine?.creatives?.forEach { creativeData ->
            for (mediaFileData in creativeData.linear?.mediaFiles?.mediaFiles.orEmpty()) {
                if (mediaFileData.mimeType.toString().contains("audio", true)) {
                    type = Ad.AdType.AUDIO
                    break
                }
                if (mediaFileData.mimeType.toString().contains("video", true)) {
                    type = Ad.AdType.VIDEO
                }
            }
        }
        return type ?: Ad.AdType.AUDIO
    }

    val selectedCreativeForCompanion: CreativeData?

    val selectedMediaFile: MediaFileData?

    val selectedCreativeForMediaUrl: CreativeData?

    val companionResourceType: CompanionResourceType?

    // Collects the click tracking URLs of the selected creative and of every creative of the wrapper ads.
    val allVideoClickTrackingUrlStrings: List<String>
        get() {
            val creatives = listOfNotNull(selectedCreativeForMediaUrl) +
                wrapperAds.flatMap { it.wrapper?.creatives.orEmpty() }
            return creatives.flatMap { it.linear?.videoClicks?.clickTrackingList.orEmpty() }.mapNotNull { it.value }
        }

    val videoClickThroughUrlString: String?
        get() = selectedCreativeForMediaUrl?.linear?.videoClicks?.clickThrough?.value

    var hasCompanion: Boolean

    val inlineAd: Ad?

    val wrapperAds: List<Ad>

    fun impressions(): List<ImpressionData>

    fun trackingEvents(type: Tracking.EventType, metricType: Tracking.MetricType): List<Tracking>

    var adType: Ad.AdType

    val mediaUrlString: String?

    fun mediaFiles(): List<MediaFileData>

    val instanceId: String

    val allCompanions: List<Companion>

    val creativeExtensions: List<CreativeExtension>

    val duration: Double?

    val skipOffset: Double?

    val pricing: PricingModel?
}
