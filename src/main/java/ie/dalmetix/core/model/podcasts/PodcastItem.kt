/*
 * Describes one on-demand episode, either a podcast or a listen-back, which Gson builds from feed
 * JSON and gsonPostProcess then finishes by turning the duration into milliseconds and registering
 * the audio URL as its media source. That source, reached through ipSource, feeds the player
 * extras and the download getters and setters. The paywall checks combine purchase state from
 * RevenueCatManager, the trailer flag and the free-listen allowance to decide whether play starts.
 * Series and show titles, presenters and subscription state are looked up from SeriesRepo and
 * ShowRepo at call time. Equality and hashing rest on id alone.
 */
package ie.dalmetix.core.model.podcasts

import android.net.Uri
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.gson.GsonPostProcessor
import com.renvolia.framework.player.MediaService
import com.renvolia.framework.player.Player
import app.download.DownloadContent
import ie.dalmetix.core.model.DateTimeManager
import ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType
import ie.dalmetix.core.model.entitlement.Entitlement
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import ie.dalmetix.core.model.ondemand.OnDemandService
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.triton.TritonOnDemand
import java.io.Serializable
import app.media.MediaSource
import com.google.gson.annotations.SerializedName as JsonName

open class PodcastItem: OnDemandService(),
                        GsonPostProcessor,
                        DownloadContent, ThumbnailStackType {

    /**
     * Gson fills the fields marked with JsonName from the feed keys given; the others are set in
     * code or keep their defaults.
     */
    @JsonName("category_id") var categoryId : Int? = null
    @JsonName("category_ids") var categoryIds : List<Int>? = null
    @JsonName("description") var contentDescription : String? = null
    @JsonName("position_seconds") var positionSeconds : Int? = null
    @JsonName("published_at") var publishedAt : String? = null
    @JsonName("is_explicit")  var isExplicit : Boolean? = false
    /**
     * Holds seconds right after parsing and milliseconds once gsonPostProcess has run;
     * durationText and getPodcastTotalDuration divide by 1000, while the extras and toString use
     * the millisecond value.
     */
    @JsonName("duration_seconds") override var theDuration : Long? = 0
    @JsonName("audio_url") var audioUrl : String? = null

    var isSelected = false
    var stationId: String? = null
    @JsonName("share_url") var shareUrl : String? = null
    @JsonName("offer_id") var offerId : String? = null

    var summary : String? = null

    @JsonName("entitlement") var entitlement : Entitlement? = null
    @JsonName("trailer") var isTrailer : Boolean? = isExplicit
    @JsonName("series_id") var seriesId : Int? = 0
    @JsonName("show_id") var showId : Int? = seriesId
    @JsonName("forbid_freeplays") var forbidFreeplays : Boolean = false
    var preRoll : TritonOnDemand? = null
    var paywall : Boolean? = null
    var trialSpent: Boolean = false
    private var date : String? = null

    @JsonName("title") override var theTitle : String? = null
    @JsonName("image_url") override var theImageUrl : String? = null
    @JsonName("IGNORE_THIS") override var theDescription : String? = null

    private var isPodcast: Boolean = false

    // The getter formats the stored duration (milliseconds) instead of returning the set value
    var durationText: String? = null
        get() = theDuration?.let {
            // Example: 90000 ms becomes 90 seconds for DateTimeManager.getDuration; a null
            // duration gives an empty string.
            DateTimeManager.getDuration(it / 1000) } ?: ""
    private var hasSeries: Boolean = false
    private var isPlayed: Boolean = false
    private var isListenBack: Boolean = false
    var type: String? = null
    var downloadThumbnailUri: Uri? = null
    /**
     * Null whenever sourceForService is not a MediaSource, which leaves the extras map empty and
     * makes the download getters return null or an empty string.
     */
    private val ipSource: MediaSource?
        get() = sourceForService as? MediaSource

    /**
     * Because && binds tighter than ||, a paywalled item plays if it is purchased, if it is a
     * trailer, or if free listens remain and the item allows them. For example, not purchased, not
     * a trailer, free listens left and forbidFreeplays true gives false. A null or false paywall
     * always plays.
     */
    fun canPlay(): Boolean = if (paywall == true){
        RevenueCatManager.isPurchased(entitlement?.externalId) || isTrailer == true  || FreeListenRepo.canPlay() && !forbidFreeplays
    } else {
        true
    }

    /**
     * True exactly when free listens alone would have let play start but the item forbids them.
     * Unlike canPlay, a null paywall counts as paywalled here, so with a null paywall canPlay is
     * true while this can also be true.
     */
    fun forbidFreePlay(): Boolean = if (paywall != false) {
        !RevenueCatManager.isPurchased(entitlement?.externalId) && isTrailer != true && FreeListenRepo.canPlay() && forbidFreeplays
    } else {
        false
    }

    /**
     * Returns an empty map when ipSource is null; otherwise each key is added only when its value
     * is non-null, so readers must treat every key as optional.
     */
    override fun getContentSpecificExtras() = hashMapOf<String, Serializable>().apply {

        ipSource?.let {

            // The mime type and stream URLs come from the source added in gsonPostProcess.
            it.getHQStream()?.mimeType?.apply {
                put("mimeType", this)
            }

            it.getHQStream()?.mediaUrl?.apply {
                put("hq_stream_url", this)
            }

            it.getLQStream()?.mediaUrl?.apply {
                put("lq_stream_url", this)
            }

            (theImageUrl?.apply {
                put("image_url", this)
            })

            (theDuration?.apply {
                // After gsonPostProcess this duration is in milliseconds.
                put("duration", this)
            })

            (id?.apply {
                put(EXTRA_ID, this.toInt()) })

            (audioUrl?.apply {
                put(EXTRA_AUDIO_URL, this) })

            (publishedAt?.apply {
                put(EXTRA_PUBLISHED_AT, this) })

            (seriesId?.apply {
                put(EXTRA_SERIES_ID, this.toInt()) })

            (shareUrl?.apply {
                put(EXTRA_SHARE_URL, this) })

            (showId?.apply {
                put(EXTRA_SHOW_ID, this.toInt()) })

            (summary?.apply {
                put(EXTRA_SUMMARY, this) })

            (type?.apply {
                put(EXTRA_TYPE, this) })

            (paywall?.apply {
                put(EXTRA_PAYWALL, this) })

            (entitlement?.externalId?.let {
                put(EXTRA_ENTITLEMENT_ID, it)
            })

        }
    }

    /**
     * Reads type through isPodcast(), so null or any value other than "podcast", including
     * "listen_back", yields "Listenback".
     */
    fun getContentType(): String = if (isPodcast()) {
        "Podcast"
    } else {
        "Listenback"
    }

    /**
     * Formats publishedAt with DateTimeManager.getDateText; a missing date gives an empty string.
     */
    fun getDate(): String = if ( publishedAt != null) {
        publishedAt?.let { DateTimeManager.getDateText(it) } ?: ""
    } else {
        ""
    }

    fun setDate(date: String?) {
        this.date = date
    }

    /**
     * Uses the series or show title from description, or an empty string when neither is found.
     */
    override fun getDownloadDescription(): String? = description ?: ""

    override fun getDownloadFileUri(): Uri? = ipSource?.offlineStream?.mediaUri

    override fun getDownloadFileUrl(): String? = ipSource?.getHQStream()?.mediaUrl ?: ""

    /**
     * A null URI clears the offline stream; a non-null one is wrapped as a file stream carrying
     * the HQ stream's mime type. Nothing happens when ipSource is null.
     */
    override fun setDownloadFileUri(downloadFileUri: Uri?) {
        ipSource?.offlineStream = downloadFileUri?.let {
            MediaService.OfflineSource.FileStream(downloadFileUri, ipSource?.getHQStream()?.mimeType)
        }
    }

    override fun getDownloadImageUri(): Uri? = downloadThumbnailUri

    override fun getDownloadImageUrl(): String? = theImageUrl ?: ""

    override fun setDownloadImageUri(imageUri: Uri?) {
        downloadThumbnailUri = imageUri
    }

    override fun getDownloadTitle(): String? = theTitle ?: ""


    /**
     * False for a null seriesId; otherwise SeriesRepo decides.
     */
    fun getHasSeries(): Boolean =
        if(seriesId != null ) SeriesRepo.hasSeries(seriesId) else false

    /**
     * Converts the stored milliseconds to whole seconds, truncating: 125500 becomes 125. A null
     * duration gives 0.
     */
    fun getPodcastTotalDuration(): Int {
        theDuration?.let {
            return (it / 1000).toInt()
        }
        return 0
    }

    fun getPresenters(): String? {

        // Looked up at call time, so the result follows ShowRepo's current contents; an unknown
        // showId gives an empty string.
        val show = ShowRepo.getShow(showId)
        return if (show != null) {
            show.presentersText()
        } else {
            ""
        }
    }

    fun getSeriesName(): String {
        val series = SeriesRepo.getSeries(seriesId)
        return if (series != null) {
            series.title ?: ""
        } else {
            ""
        }
    }

    fun getShowName(): String {
        val show = ShowRepo.getShow(showId)
        return if (show != null) {
            show.title ?: ""
        } else {
            ""
        }
    }

    fun getSubscribed(): String {
        val series = SeriesRepo.getSeries(seriesId)
        // YES only when the series is found and its selected value is exactly true; a missing
        // series or a null value gives NO.
        return if (series != null && series.selected.value == true) {
            "YES"
        } else {
            "NO"
        }
    }

    /**
     * A podcast takes its series title and every other type takes its show title; the result is
     * null when the repo has no match.
     */
    override val description: String? get() = if (type == "podcast") {
        val s = SeriesRepo.getSeries(seriesId)
        s?.title
    } else {
        ShowRepo.getShow(showId)?.title
    }

    override fun getThumbnailImageUrl()= theImageUrl ?: ""

    /**
     * Always the series name, even for listen-backs, whose description uses the show title.
     */
    override fun getThumbnailSubTitle(): String? = getSeriesName()

    override fun getThumbnailTitle(): String? = theTitle

    /**
     * Must run once per parsed object, since every call multiplies the duration by 1000 again and
     * adds another source. Example: 1800 seconds becomes 1800000 ms.
     */
    override fun gsonPostProcess() {
        // The feed gives the duration in seconds; keep it in milliseconds
        theDuration = this.theDuration?.let { it * 1000 }
        // The same audioUrl is registered twice with the mime type audio/aac, so both streams
        // given to the source are identical.
        addSource(
            MediaService.OfflineSource(
                MediaService.OfflineSource.OnDemandStream(
                    audioUrl,
                    "audio/aac"
                ),
                MediaService.OfflineSource.OnDemandStream(
                    audioUrl,
                    "audio/aac"
                )
            )
        )
    }

     /**
      * Equal only for the same concrete class and id, so a DownloadedPodcastItem never equals a
      * PodcastItem with the same id; hashCode uses id alone to stay consistent with this.
      */
     override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PodcastItem
        if (id != other.id) return false
        return true
    }

    fun isListenBack(): Boolean = if (type != null) {
        type == "listen_back"
    } else {
        false
    }

    fun setListenBack(listenBack: Boolean) {
        isListenBack = listenBack
    }

    fun isPodcast(): Boolean = if (type != null) {
        type == "podcast"
    } else {
        false
    }

    fun setPodcast(podcast: Boolean) {
        isPodcast = podcast
    }

    fun setHasSeries(hasSeries: Boolean) {
        this.hasSeries = hasSeries
    }

    /**
     * Derived from the player's stored start position, so any saved progress above zero counts as
     * played.
     */
    fun isPlayed(): Boolean = Player.getStartPositionForService(this) > 0

    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals, where two null ids compare equal.
        var result = (id ?: 0)
        return result
    }

    fun setPlayed(played: Boolean) {
        isPlayed = played
    }

    /**
     * Blocked silently when canPlay is false; callers get no error or callback from here.
     */
    override fun play(player: ServicePlayer, serviceNotificationData: PlayerNotificationData) {
        if(canPlay())
            super.play(player, serviceNotificationData)
    }

    /**
     * Every start from the player's list (the queue's next and previous, the car, the widget) and
     * from a link comes here; does nothing when canPlay() is false.
     */
    override fun play(player: ServicePlayer) {
        if(canPlay())
            super.play(player)
    }

    /**
     * PodcastFeed writes this text to the debug log when it parses an item.
     */
    override fun toString(): String =
        "PodcastItem(title=${theTitle}, " +
                "id=${this.id}, " +
                "audioUrl=${audioUrl}, " +
                "imageUrl=${theImageUrl}, " +
                "title=${theTitle}, " +
                "type=${type}, " +
                "duration=${theDuration})"

    companion object {
        /**
         * Keys for getContentSpecificExtras; image_url, duration and mimeType are written there as
         * literals instead.
         */
        const val EXTRA_ID = "id"
        const val EXTRA_AUDIO_URL = "audio_url"
        const val EXTRA_PUBLISHED_AT = "published_at"
        const val EXTRA_SERIES_ID = "series_id"
        const val EXTRA_SHARE_URL = "share_url"
        const val EXTRA_SHOW_ID = "show_id"
        const val EXTRA_SUMMARY = "summary"
        const val EXTRA_TYPE = "type"
        const val EXTRA_PAYWALL = "paywall"
        const val EXTRA_ENTITLEMENT_ID = "extra_entitlement_id"
    }
}
