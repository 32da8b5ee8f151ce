/*
 * Adapts an interaction's media file to the AdDetails interface, so the ad manager can treat it
 * like any fetched ad. Constructor values come back as given, every VAST-only getter returns an
 * empty list or null, and the format is always NORMAL. Ad type, preferred bit rate, asset quality
 * and companion presence are plain fields that start from fixed defaults and change only through
 * their setters.
 */
package app.holders

import app.ads2.AdDetails
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.MediaFileData
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType
import com.obleno.dalteren.internal.model.PlayMediaFileParams
import vast.AdParameters
import vast.Advertiser
import vast.Companion
import vast.CreativeData
import vast.CreativeExtension
import vast.ImpressionData
import vast.PricingModel
import vast.VastExtension
import vast.Verification
import java.util.UUID

/**
 * An ad an interaction adds to the ad manager's list while an ad plays: the media file the
 * interaction asks to play (its id is the playing ad's id with "-ExtAd"), with no VAST document
 * behind it, so it has no tracking, impressions or wrappers of its own.
 */
open class ExtendedAd(
    override val id: String?,
    private val mediaUrl: String?,
    private val parametersString: String? = null,
    private val companion: String? = null,
    private val companionType: CompanionResourceType? = null,
    private val companionVast: Companion? = null,
    private val creativeForCompanion: CreativeData? = null,
    private val companionFound: Boolean = false,
    private val companions: List<Any?> = emptyList()
) : AdDetails {

    /**
     * Takes only the media URL from the params; the parameters and companion fields keep their
     * defaults, so no companion is found.
     */
    constructor(id: String, params: PlayMediaFileParams) : this(id, params.mediaUrl)

    /**
     * Made once per object, so two ads with the same id still report different instance ids.
     */
    private val instance = UUID.randomUUID().toString()
    private var maxBitRate = 0
    private var quality = AssetQuality.HIGH
    /**
     * Starts from companionFound, but setHasCompanion changes only this copy; getHasFoundCompanion
     * keeps answering with the constructor value.
     */
    private var companionPresent = companionFound
    private var type: Ad.AdType = Ad.AdType.AUDIO
    /**
     * Holds each HTML string passed to addAdCompanion, in call order and with duplicates kept.
     */
    private val adCompanions = mutableListOf<String>()

    override val extensions: List<VastExtension> = emptyList()

    override fun getAdParametersString(): String? = parametersString

    /**
     * Returns null when there is no parameter string; otherwise a new AdParameters is built on
     * each call.
     */
    override fun getAdParameters(): AdParameters? = parametersString?.let { AdParameters(false, it) }

    override fun getAdvertiser(): Advertiser? = null

    override fun getErrorUrlStrings(): List<String> = emptyList()

    override fun getCompanionResource(): String? = companion

    override fun getCompanionResourceType(): CompanionResourceType? = companionType

    override fun getSelectedCompanionVast(): Companion? = companionVast

    override fun getSelectedCreativeForCompanion(): CreativeData? = creativeForCompanion

    override fun getHasFoundCompanion(): Boolean = companionFound

    /**
     * Keeps only the Companion entries: a list of a companion, a null and a string gives just the
     * companion.
     */
    override fun getAllCompanions(): List<Companion> = companions.filterIsInstance<Companion>()

    override fun getAllVastVerifications(): List<Verification> = emptyList()

    override fun getAdFormat(): AdFormat = AdFormat.NORMAL

    override fun isExtension(): Boolean = false

    override fun getWidth(): Int? = null

    override fun getHeight(): Int? = null

    /**
     * Trims surrounding whitespace, so ' a.mp3 ' is reported as 'a.mp3'.
     */
    override fun getMediaUrlString(): String? = mediaUrl?.trim()

    /**
     * A whitespace-only URL counts as not found, in line with the trimmed getter returning it as
     * empty.
     */
    override fun getHasFoundMediaFile(): Boolean = !mediaUrl.isNullOrBlank()

    override fun getSelectedMediaFile(): MediaFileData? = null

    override fun getSelectedCreativeForMediaUrl(): CreativeData? = null

    override fun mediaFiles(): List<MediaFileData> = emptyList()

    override fun addAdCompanion(htmlData: String) {
        adCompanions.add(htmlData)
    }

    override fun getInlineAd(): Ad? = null

    override fun getWrapperAds(): List<Ad> = emptyList()

    override fun impressions(): List<ImpressionData> = emptyList()

    override fun trackingEvents(type: Tracking.EventType, metricType: Tracking.MetricType): List<Tracking> = emptyList()

    override fun getInstanceId(): String = instance

    override fun getCreativeExtensions(): List<CreativeExtension> = emptyList()

    override fun getDuration(): Double? = null

    override fun getSkipOffset(): Double? = null

    override fun getPricing(): PricingModel? = null

    override fun getAdType(): Ad.AdType = type

    override fun setAdType(value: Ad.AdType) {
        type = value
    }

    override fun getPreferredMaxBitRate(): Int = maxBitRate

    override fun setPreferredMaxBitRate(value: Int) {
        maxBitRate = value
    }

    override fun getAssetQuality(): AssetQuality = quality

    override fun setAssetQuality(value: AssetQuality) {
        quality = value
    }

    override fun getHasCompanion(): Boolean = companionPresent

    override fun setHasCompanion(value: Boolean) {
        companionPresent = value
    }
}
