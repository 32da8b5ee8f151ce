/*
 * Wraps one VAST inline ad together with the wrapper ads that led to it, and exposes them through
 * the AdDetails interface. Construction picks one linear media file and one companion resource,
 * and keeps the choices in private fields that the getters return. Setting the asset quality or
 * the preferred max bit rate runs the media selection again and replaces that state. Other
 * queries, such as impressions, error URLs, verifications, extensions and tracking, are rebuilt on
 * each call. They merge inline data first and then wrapper data, in wrapper list order.
 */
package ad.companion

import app.ads2.AdDetails
import app.ads.player.AppContextHolder
import app.core.AdUtils
import app.manager.CoreManager
import connection.model.toInternetConnectionType
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.MediaFileData
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.AdCompanionResourceType
import com.ad.core.companion.CompanionResourceType
import com.ad.core.utils.phone.InternetConnectionType
import java.util.UUID
import kotlin.math.min
import vast.AdParameters
import vast.CompanionAds
import vast.CreativeData
import vast.CreativeExtension
import vast.ImpressionData
import vast.Verification
import vast.VastExtension

/**
 * When ignoreMediaFiles is true, init skips media selection. A later setAssetQuality or
 * setPreferredMaxBitRate call still runs selectMediaFile and overwrites the duration-only state.
 */
class VastAd(
    override var id: String? = null,
    private val inlineAd: Ad,
    private val wrapperAds: List<Ad>,
    val ignoreMediaFiles: Boolean = false
) : AdDetails {

    companion object {
        /**
         * These bands are used only by the non-AUTO quality path. `until` excludes the upper
         * bound, so a bitrate equal to the CEL_2_75G average speed is MEDIUM, and one equal to the
         * CEL_3_5G speed is HIGH.
         */
        private val lowBandwidthRange =
            0 until InternetConnectionType.CEL_2_75G.averageDownloadSpeed
        private val mediumBandwidthRange =
            InternetConnectionType.CEL_2_75G.averageDownloadSpeed until InternetConnectionType.CEL_3_5G.averageDownloadSpeed
    }

    private var duration: Double? = null
        /**
         * A zero duration is stored as null, so getDuration and getSkipOffset see no duration
         * rather than 0.0.
         */
        private set(value) {
            field = if (value == 0.0) null else value
        }
    private var mediaUrlString: String? = null
        private set
    private var adParametersString: String? = null

    private val instanceId: String = UUID.randomUUID().toString()
    private val adFormat: AdFormat = AdFormat.NORMAL

    /**
     * Set together with hasFoundCompanion by every selection path, but setHasCompanion changes
     * only this flag and leaves the companion fields alone.
     */
    private var hasCompanion: Boolean = false

    private var selectedMediaFile: MediaFileData? = null
        private set
    private var selectedCreativeForMediaUrl: CreativeData? = null
        private set
    private var hasFoundMediaFile: Boolean = false
        private set

    private var companionResource: String? = null
        private set
    private var companionResourceType: CompanionResourceType? = null
        private set
    private var selectedCompanionVast: vast.Companion? = null
        private set
    private var selectedCreativeForCompanion: CreativeData? = null
        private set
    private var hasFoundCompanion: Boolean = false
        private set

    /**
     * Computed once at construction and replaced only through setAdType.
     */
    private var adType: Ad.AdType = super.apparentAdType()

    /**
     * Property initializers write the backing field directly, so this setter runs only on later
     * assignments such as setAssetQuality. The selection made in init therefore sees HIGH quality
     * and a cap of 0.
     */
    private var assetQuality: AssetQuality = AssetQuality.HIGH
        @JvmName("assignAssetQuality") set(value) {
            field = value
            selectMediaFile()
        }
    /**
     * Any value above zero takes over selectMediaFile and assetQuality is ignored. Zero or a
     * negative value leaves the quality rules in charge.
     */
    private var preferredMaxBitRate: Int = 0
        @JvmName("assignPreferredMaxBitRate") set(value) {
            field = value
            selectMediaFile()
        }

    override fun getDuration(): Double? = duration
    override fun getMediaUrlString(): String? = mediaUrlString
    override fun getAdParametersString(): String? = adParametersString
    override fun getInstanceId(): String = instanceId
    override fun getAdFormat(): AdFormat = adFormat
    override fun getHasCompanion(): Boolean = hasCompanion
    override fun setHasCompanion(value: Boolean) {
        hasCompanion = value
    }
    override fun getSelectedMediaFile(): MediaFileData? = selectedMediaFile
    override fun getSelectedCreativeForMediaUrl(): CreativeData? = selectedCreativeForMediaUrl
    override fun getHasFoundMediaFile(): Boolean = hasFoundMediaFile
    override fun getCompanionResource(): String? = companionResource
    override fun getCompanionResourceType(): CompanionResourceType? = companionResourceType
    override fun getSelectedCompanionVast(): vast.Companion? = selectedCompanionVast
    override fun getSelectedCreativeForCompanion(): CreativeData? = selectedCreativeForCompanion
    override fun getHasFoundCompanion(): Boolean = hasFoundCompanion
    override fun getAdType(): Ad.AdType = adType
    override fun setAdType(adType: Ad.AdType) {
        this.adType = adType
    }
    override fun getAssetQuality(): AssetQuality = assetQuality
    override fun setAssetQuality(assetQuality: AssetQuality) {
        this.assetQuality = assetQuality
    }
    override fun getPreferredMaxBitRate(): Int = preferredMaxBitRate
    override fun setPreferredMaxBitRate(preferredMaxBitRate: Int) {
        this.preferredMaxBitRate = preferredMaxBitRate
    }
    override fun getInlineAd(): Ad = inlineAd
    override fun getWrapperAds(): List<Ad> = wrapperAds

    init {
        // When media files are ignored, the first inline creative is used only for its duration. A
        // missing duration becomes -1.0. An empty inline creatives list leaves no creative
        // selected.
        if (ignoreMediaFiles) {
            selectedCreativeForMediaUrl = inlineAd.inLine?.creatives?.firstOrNull()
            // A creative duration of 0.0 still ends up as null through the duration setter, while
            // a missing duration stays -1.0.
            duration = selectedCreativeForMediaUrl?.linearData?.duration ?: -1.0
        } else {
            selectMediaFile()
        }

        // Companions are searched in this order: inline creatives first, then each wrapper's
        // creatives in list order. The inline ad therefore wins when several creatives carry
        // companions.
        val creatives = mutableListOf<CreativeData>()
        inlineAd.inLine?.creatives?.let { creatives.addAll(it) }
        wrapperAds.forEach {
            it.wrapper?.creatives?.let { creatives.addAll(it) }
        }

        run {
            // With no options set, or a preferred type that matches no branch, nothing is picked
            // here and the any-kind pass below does the work.
            val preferredResourceType = AppContextHolder.adCompanionOptions?.preferredResourceType

            when (preferredResourceType) {
                AdCompanionResourceType.HTML -> {
                    // html
                    creativeLoop@ for (creative in creatives) {
                        val companions = creative.companionAds?.companionList ?: continue
                        for (companion in companions) {
                            val htmlResources = companion.htmlResources ?: continue

                            // Takes the first non-empty HTML string in document order. The break
                            // leaves this loop, and the hasFoundCompanion checks after each outer
                            // loop stop the rest of the search.
                            for (htmlResource in htmlResources) {
                                if (htmlResource.isNotEmpty()) {
                                    companionResource = htmlResource
                                    companionResourceType = CompanionResourceType.HTML
                                    selectedCompanionVast = companion
                                    selectedCreativeForCompanion = creative
                                    hasFoundCompanion = true
                                    hasCompanion = true
                                    break
                                }

                                if (hasFoundCompanion) break
                            }
                        }

                        if (hasFoundCompanion) break
                    }
                }

                AdCompanionResourceType.IMAGE -> {
                    // image
                    creativeLoop2@ for (creative in creatives) {
                        val companions = creative.companionAds?.companionList ?: continue
                        for (companion in companions) {
                            val staticResources = companion.staticResources ?: continue
                            for (staticResource in staticResources) {
                                // Any non-null URL is accepted, even an empty one, whereas the
                                // HTML and iframe branches skip empty strings.
                                val url = staticResource.url ?: continue
                                try {
                                    companionResource = url
                                    companionResourceType = CompanionResourceType.STATIC
                                    selectedCompanionVast = companion
                                    selectedCreativeForCompanion = creative
                                    hasFoundCompanion = true
                                    hasCompanion = true
                                    break
                                } catch (e: Exception) {
                                }
                            }

                            if (hasFoundCompanion) break
                        }

                        if (hasFoundCompanion) break
                    }
                }

                AdCompanionResourceType.I_FRAME -> {
                    // iframe
                    creativeLoop3@ for (creative in creatives) {
                        val companions = creative.companionAds?.companionList ?: continue
                        for (companion in companions) {
                            val iFrameResources = companion.iFrameResources ?: continue
                            // Picks the first non-empty iframe string of this companion;
                            // companions with none are passed over.
                            val iFrameResource =
                                iFrameResources.find { iFrameResource -> iFrameResource.isNotEmpty() }
                            if (iFrameResource != null) {
                                companionResource = iFrameResource
                                companionResourceType = CompanionResourceType.IFRAME
                                selectedCompanionVast = companion
                                selectedCreativeForCompanion = creative
                                hasFoundCompanion = true
                                hasCompanion = true
                            }

                            if (hasFoundCompanion) break
                        }
                        if (hasFoundCompanion) break
                    }
                }

                else -> {}
            }
        }

        // Also runs when the preferred type found nothing. For each companion, HTML is tried
        // first, then iframe, then a static URL. A companion offering both HTML and an image
        // yields HTML, and the search moves on only when a companion has none of the three.
        if (!hasFoundCompanion) {
            // any kind
            creativeLoop@ for (creative in creatives) {
                val companions = creative.companionAds?.companionList ?: continue
                for (companion in companions) {
                    val htmlResources = companion.htmlResources
                    val htmlResource =
                        htmlResources?.find { htmlResource -> htmlResource.isNotEmpty() }
                    if (htmlResource != null) {
                        companionResource = htmlResource
                        companionResourceType = CompanionResourceType.HTML
                        selectedCompanionVast = companion
                        selectedCreativeForCompanion = creative
                        hasFoundCompanion = true
                        hasCompanion = true
                    }

                    if (hasFoundCompanion) break

                    val iFrameResources = companion.iFrameResources
                    val iFrameResource =
                        iFrameResources?.find { iFrameResource -> iFrameResource.isNotEmpty() }
                    if (iFrameResource != null) {
                        companionResource = iFrameResource
                        companionResourceType = CompanionResourceType.IFRAME
                        selectedCompanionVast = companion
                        selectedCreativeForCompanion = creative
                        hasFoundCompanion = true
                        hasCompanion = true
                    }

                    if (hasFoundCompanion) break

                    val staticResources = companion.staticResources
                    if (staticResources != null) {
                        for (staticResource in staticResources) {
                            val url = staticResource.url ?: continue
                            try {
                                companionResource = url
                                companionResourceType = CompanionResourceType.STATIC
                                selectedCompanionVast = companion
                                selectedCreativeForCompanion = creative
                                hasFoundCompanion = true
                                hasCompanion = true
                                break
                            } catch (e: Exception) {
                            }
                        }
                    }

                    if (hasFoundCompanion) break
                }
                if (hasFoundCompanion) break
            }
        }
    }

    /**
     * Clears all media state first. When no file qualifies, the ad then reports no file, URL,
     * duration or ad parameters. It is called from init and from both tuning setters.
     */
    private fun selectMediaFile() {
        duration = null
        mediaUrlString = null
        adParametersString = null
        selectedMediaFile = null
        selectedCreativeForMediaUrl = null
        hasFoundMediaFile = false

        val adType = super.apparentAdType()

        // Only inline creatives that have a linear duration supply candidates; media files inside
        // wrappers are never considered.
        val mfFiles = inlineAd.inLine?.creatives?.mapNotNull {
            if (it.linearData?.duration != null)
                it.linearData?.mediaFiles?.files
            else null
        }

        // HYBRID keeps every file; any other type keeps only files whose own adType equals it.
        mfFiles?.flatten()?.filter {
            (adType == Ad.AdType.HYBRID || it.adType == adType)
        }?.let { files ->
            if (files.isNotEmpty()) {
                var selectedFile: MediaFileData? = null
                // Example: bitrates 500, 1500 and 3000 with a cap of 2000 sort ascending, and the
                // first file at or under the cap, 500, is chosen. With a cap of 300 none fit, and
                // files.last() is taken in document order. A file without a bitrate sorts first
                // and counts as 0, so it always fits.
                if (preferredMaxBitRate > 0) {
                    selectedFile = files.sortedWith(compareBy { it.bitrate })
                        .find { (it.bitrate ?: 0) <= preferredMaxBitRate } ?: files.last()
                } else when (assetQuality) {
                    AssetQuality.AUTO -> {
                        // The network state is read on every run, so the same ad can pick a
                        // different file when selection is repeated.
                        val internetConnectionType =
                            CoreManager.getCurrentNetworkState().toInternetConnectionType()
                        // Keeps files whose smaller side is known and no larger than the
                        // connection's preferred resolution. For example, 1280x720 has a smaller
                        // side of 720.
                        val autoSuitedFiles = files.filter {
                            val minDimension = min(it.width ?: 0, it.height ?: 0)
                            minDimension > 0 && (minDimension <= internetConnectionType.preferredVideoResolution)
                        }.takeIf { it.isNotEmpty() }
                        if (autoSuitedFiles != null) {
                            // Among the kept files, sorted by smaller side ascending, the first
                            // whose bitrate is within the average download speed wins; otherwise
                            // the one with the largest smaller side. If no file passed the
                            // resolution filter, the same rule runs over all files sorted by
                            // bitrate.
                            val sortedFiles = autoSuitedFiles.sortedWith(compareBy { min(it.width ?: 0, it.height ?: 0) })
                            selectedFile = sortedFiles
                                .find { (it.bitrate ?: 0) <= internetConnectionType.averageDownloadSpeed }
                                ?: sortedFiles.last()
                        } else {
                            val sortedFiles = files.sortedWith(compareBy { it.bitrate })
                            selectedFile = sortedFiles
                                .find { (it.bitrate ?: 0) <= internetConnectionType.averageDownloadSpeed }
                                ?: sortedFiles.last()
                        }
                    }

                    else ->
                        selectedFile = files
                            .sortedWith(compareBy { it.bitrate }).find {
                                // For any non-AUTO quality, each bitrate is mapped to LOW, MEDIUM
                                // or HIGH, and the lowest-bitrate file in the requested band wins.
                                // A missing bitrate counts as 0 and lands in LOW. If no file is in
                                // the band, the first file in document order is used.
                                val bitrate = (it.bitrate ?: 0)
                                val currentBandwidth = when (bitrate) {
                                    in lowBandwidthRange -> AssetQuality.LOW
                                    in mediumBandwidthRange -> AssetQuality.MEDIUM
                                    else -> AssetQuality.HIGH
                                }

                                currentBandwidth == assetQuality
                            } ?: files.first()
                }

                if (selectedFile != null) {
                    // Locates the chosen file by equality so that its own creative's duration, URL
                    // and ad parameters are copied. return@let ends selection when the inline ad
                    // has no creatives.
                    creativeLoop@ for (creative in inlineAd.inLine?.creatives ?: return@let) {
                        val linearData = creative.linearData ?: continue
                        val mediaFiles = linearData.mediaFiles?.files ?: continue

                        mediaFileLoop@ for (mediaFile in mediaFiles) {
                            if (mediaFile == selectedFile) {
                                duration = linearData.duration
                                mediaUrlString = mediaFile.url
                                adParametersString = linearData.adParameters?.value
                                selectedMediaFile = mediaFile
                                selectedCreativeForMediaUrl = creative
                                hasFoundMediaFile = true
                                break@creativeLoop
                            }
                        }
                    }
                }

                // Reached only when candidates existed but none matched above. It takes the first
                // media file of the first inline creative that has linear media files and a
                // duration, with no ad type filter. A null duration makes `continue` skip every
                // file of that creative, because the duration belongs to the creative.
                if (!hasFoundMediaFile) {
                    creativeLoop@ for (creative in inlineAd.inLine?.creatives ?: return@let) {
                        val linearData = creative.linearData ?: continue
                        val mediaFiles = linearData.mediaFiles?.files ?: continue

                        mediaFileLoop@ for (mediaFile in mediaFiles) {
                            duration = linearData.duration ?: continue
                            mediaUrlString = mediaFile.url
                            adParametersString = linearData.adParameters?.value
                            selectedMediaFile = mediaFile
                            selectedCreativeForMediaUrl = creative
                            hasFoundMediaFile = true
                            break@creativeLoop
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces whatever init chose with an HTML companion built from htmlData. The companion is
     * wrapped in a new creative that holds only it, and both companion flags become true.
     */
    override fun addAdCompanion(htmlData: String) {
        companionResource = htmlData
        companionResourceType = CompanionResourceType.HTML
        val companion = vast.Companion(
            htmlResources = mutableListOf(htmlData)
        )
        selectedCompanionVast = companion
        selectedCreativeForCompanion =
            CreativeData(
                companionAds = CompanionAds(
                    companionList = mutableListOf(companion)
                )
            )
        hasFoundCompanion = true
        hasCompanion = true
    }

    /**
     * Read from the creative chosen for media; null when none was selected.
     */
    override fun getAdParameters(): AdParameters? {
            return selectedCreativeForMediaUrl?.linearData?.adParameters?.copy()
        }

    override fun getAdvertiser(): vast.Advertiser? {
            return inlineAd.inLine?.advertiser?.copy()
        }

    /**
     * LinkedHashSet drops equal duplicates and keeps first-seen order: inline, then wrappers, then
     * the selected companion. The selected companion is added as a new entry only when it differs
     * from every collected one, for example one made by addAdCompanion.
     */
    override fun getAllCompanions(): List<vast.Companion> {
            val companions = LinkedHashSet<vast.Companion>()
            inlineAd.inLine?.creatives?.forEach {
                it.companionAds?.companionList?.let { list -> companions.addAll(list) }
            }
            wrapperAds.forEach {
                it.wrapper?.creatives?.forEach {
                    it.companionAds?.companionList?.let { list -> companions.addAll(list) }
                }
            }
            selectedCompanionVast?.let { companions.add(it) }
            return companions.toList()
        }

    /**
     * Order is inline verifications, then inline extension verifications, then for each wrapper
     * its own verifications followed by its extension ones. Duplicates are kept.
     */
    override fun getAllVastVerifications(): List<Verification> {
            val verifications = mutableListOf<Verification>()
            inlineAd.inLine?.verifications?.let { verifications.addAll(it) }
            inlineAd.inLine?.extensions?.forEach { extension ->
                extension.adVerifications?.let { verifications.addAll(it) }
            }
            val wrapperVerifications = wrapperAds.mapNotNull { wad ->
                val wv = mutableListOf<Verification>()
                wad.wrapper?.verifications?.let { wv.addAll(it) }
                wad.wrapper?.extensions?.let {
                    wv.addAll(it.mapNotNull { it.adVerifications }.flatten())
                }
                return@mapNotNull wv.takeIf { it.isNotEmpty() }
            }.flatten()
            verifications.addAll(wrapperVerifications)
            return verifications
        }

    /**
     * Empty when no creative was selected for media.
     */
    override fun getCreativeExtensions(): List<CreativeExtension> {
            return selectedCreativeForMediaUrl?.creativeExtensions?.toList() ?: emptyList()
        }

    /**
     * Inline URLs come first, then each wrapper's in list order; duplicates are kept.
     */
    override fun getErrorUrlStrings(): List<String> {
            val urls = mutableListOf<String>()
            inlineAd.inLine?.errorUrls?.let { urls.addAll(it) }
            wrapperAds.forEach { it.wrapper?.errorUrls?.let { urls.addAll(it) } }
            return urls.toList()
        }

    /**
     * Rebuilt on every access, with inline extensions before wrapper ones.
     */
    override val extensions: List<VastExtension>
        get() {
            val ie = inlineAd.inLine?.extensions
            val wes = wrapperAds.mapNotNull { it.wrapper?.extensions }.flatten()
            val es = mutableListOf<VastExtension>()
            ie?.let { es.addAll(it) }
            es.addAll(wes)
            return es.toList()
        }

    /**
     * Comes from the chosen media file only. It is null when selection found nothing or media
     * files were ignored.
     */
    override fun getHeight(): Int? {
            return selectedMediaFile?.height
        }

    /**
     * Inline pricing wins. Otherwise the loop overwrites lp with each non-null wrapper pricing, so
     * the last wrapper in the list that has pricing is used.
     */
    override fun getPricing(): vast.Pricing? {
            val price = inlineAd.inLine?.pricing ?: run {
                var lp: vast.Pricing? = null
                wrapperAds.forEach { lp = it.wrapper?.pricing ?: lp }
                lp
            }

            return price?.copy()
        }

    /**
     * Passes the selected creative and the current duration; either may be null, and duration is
     * also null when it was stored as 0.0.
     */
    override fun getSkipOffset(): Double? {
            return AdUtils.getSkipOffsetFromStr(selectedCreativeForMediaUrl, duration)
        }

    override fun getWidth(): Int? {
            return selectedMediaFile?.width
        }

    /**
     * Returns a new list on each call, with inline impressions first and then every wrapper's in
     * list order.
     */
    override fun impressions(): List<ImpressionData> {
        val impressionData = mutableListOf<ImpressionData>()

        inlineAd.inLine?.impressions?.let { impressionData.addAll(it) }
        val ws = wrapperAds.mapNotNull { it.wrapper?.impressions }.flatten()
        impressionData.addAll(ws)

        return impressionData
    }

    override fun isExtension(): Boolean {
        return false
    }

    /**
     * Returns every file of the selected creative, not only the one held in selectedMediaFile.
     */
    override fun mediaFiles(): List<MediaFileData> {
        return selectedCreativeForMediaUrl?.linearData?.mediaFiles?.files ?: emptyList()
    }

    override fun trackingEvents(
        type: Tracking.EventType,
        metricType: Tracking.MetricType
    ): List<Tracking> {
        // Events are matched by comparing each Tracking.event string with type.toStringValue().
        // Metric types other than linear and companion yield an empty list.
        return when (metricType) {
            Tracking.MetricType.LINEAR_AD_METRIC -> {
                // Wrapper creatives are paired with the selected inline creative by sequence. When
                // it has no sequence, each wrapper's first linear creative without a sequence is
                // used. Each wrapper gives at most one creative, wrappers with no match are
                // skipped, and inline events come before wrapper ones.
                val creative = selectedCreativeForMediaUrl ?: return emptyList()
                val wc = wrapperAds.mapNotNull {
                    if (creative.sequence != null) {
                        it.wrapper?.creatives?.find { w -> w.sequence == creative.sequence }
                    } else
                        it.wrapper?.creatives?.find { w -> w.linearData != null && w.sequence == null }
                }
                val wmt = wc.mapNotNull { c ->
                    val ts = c.linearData?.trackingEvents
                        ?.filter { it.event == type.toStringValue() }
                    ts
                }.flatten()
                val mt = creative.linearData?.trackingEvents
                    ?.filter { it.event == type.toStringValue() } ?: emptyList()
                val tl = mutableListOf<Tracking>()
                tl.addAll(mt)
                tl.addAll(wmt)
                tl
            }

            Tracking.MetricType.COMPANION_AD_METRIC -> {
                // Only the selected companion's own events are returned; companion tracking in
                // wrappers is not merged. The result is empty when no companion was found.
                val companion = selectedCompanionVast ?: return emptyList()
                val t = companion.trackingEvents?.filter { it.event == type.toStringValue() }
                    ?: emptyList()
                t
            }

            else -> emptyList()
        }
    }
}
