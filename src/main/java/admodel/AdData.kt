package admodel

import app.ads2.AdDetails
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.MediaFileData
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.parseToPercentInDouble
import vast.AdParameters
import vast.Advertiser
import vast.Companion
import vast.CompanionAds
import vast.CreativeData
import vast.ImpressionData
import vast.PricingModel
import vast.VastExtension
import vast.Verification
import java.util.UUID

/**
 * One ad of an ad response: the inline ad with the wrapper ads that led to it, nearest first.
 * Its creative, media file and companion are picked from the inline ad; impressions, tracking,
 * error URLs and verifications add up along the wrapper chain, so every wrapper hears of the ad.
 */
class AdData(override val id: String?, private val inlineAd: Ad, private val wrapperAds: List<Ad>) : AdDetails {

    private val instance = UUID.randomUUID().toString()
    private var maxBitRate = 0
    private var quality = AssetQuality.HIGH
    private var companionPresent = false
    private var type: Ad.AdType? = null
    /** An HTML companion given to the ad after it was parsed; it takes the VAST one's place. */
    private var addedCompanion: Companion? = null

    private val creatives: List<CreativeData>
        get() = inlineAd.inLine?.creatives.orEmpty()

    private val wrapperCreatives: List<CreativeData>
        get() = wrapperAds.flatMap { it.wrapper?.creatives.orEmpty() }

    override val extensions: List<VastExtension>
        get() = inlineAd.inLine?.extensions.orEmpty()

    override fun getInlineAd(): Ad = inlineAd

    override fun getWrapperAds(): List<Ad> = wrapperAds

    override fun getInstanceId(): String = instance

    // The first creative whose linear part has a media file with a URL
    override fun getSelectedCreativeForMediaUrl(): CreativeData? =
        creatives.firstOrNull { creative -> playableFiles(creative).isNotEmpty() }

    override fun mediaFiles(): List<MediaFileData> =
        getSelectedCreativeForMediaUrl()?.linear?.mediaFiles?.mediaFiles.orEmpty()

    // With a preferred bit rate, the richest file within it (else the leanest file); otherwise the
    // file the asset quality asks for: LOW the leanest, HIGH the richest, MEDIUM and AUTO the middle.
    override fun getSelectedMediaFile(): MediaFileData? {
        val files = getSelectedCreativeForMediaUrl()?.let { playableFiles(it) }.orEmpty()
            .sortedBy { it.bitrate ?: 0 }
        if (files.isEmpty()) return null
        if (maxBitRate > 0) {
            return files.lastOrNull { (it.bitrate ?: 0) <= maxBitRate } ?: files.first()
        }
        return when (quality) {
            AssetQuality.LOW -> files.first()
            AssetQuality.HIGH -> files.last()
            AssetQuality.MEDIUM, AssetQuality.AUTO -> files[files.size / 2]
        }
    }

    override fun getMediaUrlString(): String? = getSelectedMediaFile()?.url?.trim()

    override fun getHasFoundMediaFile(): Boolean = getMediaUrlString() != null

    override fun getDuration(): Double? = getSelectedCreativeForMediaUrl()?.linear?.duration

    // A skip offset is a time ("00:00:05") or a share of the duration ("25%").
    override fun getSkipOffset(): Double? {
        val offset = getSelectedCreativeForMediaUrl()?.linear?.skipOffset ?: return null
        offset.parseToDurationInDouble()?.let { return it }
        val percent = offset.parseToPercentInDouble() ?: return null
        return getDuration()?.let { it * percent / 100 }
    }

    override fun impressions(): List<ImpressionData> =
        inlineAd.inLine?.impressions.orEmpty() + wrapperAds.flatMap { it.wrapper?.impressions.orEmpty() }

    override fun trackingEvents(event: Tracking.EventType, metric: Tracking.MetricType): List<Tracking> {
        val trackings = when (metric) {
            Tracking.MetricType.LINEAR_AD_METRIC ->
                getSelectedCreativeForMediaUrl()?.linear?.trackingEvents.orEmpty() +
                    wrapperCreatives.flatMap { it.linear?.trackingEvents.orEmpty() }
            Tracking.MetricType.COMPANION_AD_METRIC ->
                getSelectedCompanionVast()?.trackingEvents.orEmpty()
            Tracking.MetricType.NONLINEAR_AD_METRIC -> emptyList()
        }
        return trackings.filter { it.eventType() == event }
    }

    override fun getErrorUrlStrings(): List<String> =
        inlineAd.inLine?.errors.orEmpty() + wrapperAds.flatMap { it.wrapper?.errors.orEmpty() }

    override fun getAllVastVerifications(): List<Verification> =
        inlineAd.inLine?.adVerifications.orEmpty() + wrapperAds.flatMap { it.wrapper?.adVerifications.orEmpty() }

    override fun getAllCompanions(): List<Companion> =
        (creatives.flatMap { it.companionAds?.companionList.orEmpty() } + listOfNotNull(addedCompanion)).distinct()

    override fun getSelectedCreativeForCompanion(): CreativeData? =
        addedCompanion?.let { CreativeData(companionAds = CompanionAds(companionList = mutableListOf(it))) }
            ?: creatives.firstOrNull { !it.companionAds?.companionList.isNullOrEmpty() }

    override fun getSelectedCompanionVast(): Companion? =
        getSelectedCreativeForCompanion()?.companionAds?.companionList?.firstOrNull()

    override fun getHasFoundCompanion(): Boolean = getSelectedCompanionVast() != null

    override fun getCompanionResourceType(): CompanionResourceType? {
        val companion = getSelectedCompanionVast() ?: return null
        return when {
            !companion.staticResources.isNullOrEmpty() -> CompanionResourceType.STATIC
            !companion.htmlResources.isNullOrEmpty() -> CompanionResourceType.HTML
            !companion.iFrameResources.isNullOrEmpty() -> CompanionResourceType.IFRAME
            else -> null
        }
    }

    override fun getCompanionResource(): String? {
        val companion = getSelectedCompanionVast() ?: return null
        return when (getCompanionResourceType()) {
            CompanionResourceType.STATIC -> companion.staticResources?.firstOrNull()?.url
            CompanionResourceType.HTML -> companion.htmlResources?.firstOrNull()
            CompanionResourceType.IFRAME -> companion.iFrameResources?.firstOrNull()
            null -> null
        }?.trim()
    }

    override fun addAdCompanion(adCompanion: String) {
        addedCompanion = Companion(htmlResources = mutableListOf(adCompanion))
        companionPresent = true
    }

    override fun getAdParameters(): AdParameters? = getSelectedCreativeForMediaUrl()?.linear?.adParameters

    override fun getAdParametersString(): String? = getAdParameters()?.value

    override fun getAdvertiser(): Advertiser? = inlineAd.inLine?.advertiser

    override fun getPricing(): PricingModel? = inlineAd.inLine?.pricing

    override fun getCreativeExtensions(): List<Any> = getSelectedCreativeForMediaUrl()?.extensions.orEmpty()

    override fun getAdFormat(): AdFormat = AdFormat.NORMAL

    override fun isExtension(): Boolean = false

    override fun getWidth(): Int? = getSelectedMediaFile()?.width

    override fun getHeight(): Int? = getSelectedMediaFile()?.height

    override fun getAdType(): Ad.AdType = type ?: apparentAdType()

    override fun setAdType(adType: Ad.AdType) {
        type = adType
    }

    override fun getPreferredMaxBitRate(): Int = maxBitRate

    override fun setPreferredMaxBitRate(preferredMaxBitRate: Int) {
        maxBitRate = preferredMaxBitRate
    }

    override fun getAssetQuality(): AssetQuality = quality

    override fun setAssetQuality(assetQuality: AssetQuality) {
        quality = assetQuality
    }

    override fun getHasCompanion(): Boolean = companionPresent

    override fun setHasCompanion(b: Boolean) {
        companionPresent = b
    }

    private fun playableFiles(creative: CreativeData): List<MediaFileData> =
        creative.linear?.mediaFiles?.mediaFiles.orEmpty().filter { !it.url.isNullOrBlank() }
}
