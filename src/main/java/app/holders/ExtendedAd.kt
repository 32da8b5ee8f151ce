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

    constructor(id: String, params: PlayMediaFileParams) : this(id, params.mediaUrl)

    private val instance = UUID.randomUUID().toString()
    private var maxBitRate = 0
    private var quality = AssetQuality.HIGH
    private var companionPresent = companionFound
    private var type: Ad.AdType = Ad.AdType.AUDIO
    private val adCompanions = mutableListOf<String>()

    override val extensions: List<VastExtension> = emptyList()

    override val adParametersString: String? get() = parametersString

    override val adParameters: AdParameters? get() = parametersString?.let { AdParameters(false, it) }

    override val advertiser: Advertiser? get() = null

    override val errorUrlStrings: List<String> get() = emptyList()

    override val companionResource: String? get() = companion

    override val companionResourceType: CompanionResourceType? get() = companionType

    override val selectedCompanionVast: Companion? get() = companionVast

    override val selectedCreativeForCompanion: CreativeData? get() = creativeForCompanion

    override val hasFoundCompanion: Boolean get() = companionFound

    override val allCompanions: List<Companion> get() = companions.filterIsInstance<Companion>()

    override val allVastVerifications: List<Verification> get() = emptyList()

    override val adFormat: AdFormat get() = AdFormat.NORMAL

    override fun isExtension(): Boolean = false

    override val width: Int? get() = null

    override val height: Int? get() = null

    override val mediaUrlString: String? get() = mediaUrl?.trim()

    override val hasFoundMediaFile: Boolean get() = !mediaUrl.isNullOrBlank()

    override val selectedMediaFile: MediaFileData? get() = null

    override val selectedCreativeForMediaUrl: CreativeData? get() = null

    override fun mediaFiles(): List<MediaFileData> = emptyList()

    override fun addAdCompanion(htmlData: String) {
        adCompanions.add(htmlData)
    }

    override val inlineAd: Ad? get() = null

    override val wrapperAds: List<Ad> get() = emptyList()

    override fun impressions(): List<ImpressionData> = emptyList()

    override fun trackingEvents(type: Tracking.EventType, metricType: Tracking.MetricType): List<Tracking> = emptyList()

    override val instanceId: String get() = instance

    override val creativeExtensions: List<CreativeExtension> get() = emptyList()

    override val duration: Double? get() = null

    override val skipOffset: Double? get() = null

    override val pricing: PricingModel? get() = null

    override var adType: Ad.AdType
        get() = type
        set(value) {
            type = value
        }

    override var preferredMaxBitRate: Int
        get() = maxBitRate
        set(value) {
            maxBitRate = value
        }

    override var assetQuality: AssetQuality
        get() = quality
        set(value) {
            quality = value
        }

    override var hasCompanion: Boolean
        get() = companionPresent
        set(value) {
            companionPresent = value
        }
}
