/*
 * Models one stream as it is parsed from the feed JSON and as it is passed between Android
 * components through a Parcel. gsonPostProcess, the GsonPostProcessor hook, turns the stream_urls
 * pair into a single Source with high then low quality AAC streams, and decorateUrls fills in the
 * advertising id placeholder in each URL. Playing the item records it as StreamRepo.playingStream
 * before handing off to the LiveStreamService base. The thumbnail getters expose the title and
 * image for stack UIs.
 */
package ie.dalmetix.core.model.streams

import android.os.Parcel
import android.os.Parcelable

import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.gson.GsonPostProcessor
import com.renvolia.framework.player.MediaService

import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.advertising.AdvertisingIdRepo
import ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType

import app.logging.AppLogger

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * An item representing a Stream
 */
class StreamItem() : LiveStreamService(), GsonPostProcessor, Serializable,
    Parcelable, ThumbnailStackType {

    @SerializedName("id")
    @JvmField var streamId = 0

    @SerializedName("title")
    override var theTitle: String? = null

    @SerializedName("description")
    override var theDescription: String? = null

    /**
     * Either logo_url or imageUrl is accepted as the JSON key for the image.
     */
    @SerializedName(value = "logo_url", alternate = ["imageUrl"])
    override var theImageUrl: String? = null

    @SerializedName("stream_type")
    var streamType: String? = null

    @SerializedName("category_id")
    var categoryId = 0

    @SerializedName("station_id")
    var stationId = 0

    @SerializedName("mood_id")
    var moodId = 0

    @SerializedName("publisher_id")
    var publisherId = 0

    @SerializedName("metadata_in_stream")
    var metadataInStream = false

    @SerializedName("stream_featured")
    var streamFeatured = false

    @SerializedName("share_url")
    var shareUrl: String? = null

    @SerializedName("stream_urls")
    var streamUrls: StreamUrlsItem? = null

    @SerializedName("now_playing")
    var nowPlaying: NowPlayingItem? = null

    @SerializedName("schedule_info")
    var scheduleInfo: NowPlayingItem? = null

    // Replaces the advertising id placeholder in the url (removed when no id is known)
    fun decorateUrls(streamUrl: String?): String? {
        AppLogger.debug("decorateStreamUrl($streamUrl)")
        var decoratedUrl: String? = null
        val adId = AdvertisingIdRepo.androidAdvertisingId
        // With id abc, a=#ADVERTISINGID# becomes a=abc, and with no id known it becomes a=; a null
        // streamUrl returns null whatever the id.
        if (adId != null) {
            if (streamUrl != null) decoratedUrl = streamUrl.replace("#ADVERTISINGID#".toRegex(), adId)
        } else {
            if (streamUrl != null) decoratedUrl = streamUrl.replace("#ADVERTISINGID#".toRegex(), "")
        }
        AppLogger.debug("streamUrl: $decoratedUrl (AdvertisingId added)")
        return decoratedUrl
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so changing one side without
     * the other shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        streamId = parcel.readInt()
        theTitle = parcel.readString()
        theDescription = parcel.readString()
        theImageUrl = parcel.readString()
        streamType = parcel.readString()
        categoryId = parcel.readInt()
        stationId = parcel.readInt()
        moodId = parcel.readInt()
        publisherId = parcel.readInt()
        // Booleans travel as one byte, 1 for true and 0 for false.
        metadataInStream = parcel.readByte() != 0.toByte()
        streamFeatured = parcel.readByte() != 0.toByte()
        shareUrl = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getThumbnailImageUrl(): String {
        // Falls back to an empty string because this getter is non-null.
        return theImageUrl ?: ""
    }

    override fun getThumbnailTitle(): String? {
        return theTitle
    }

    override fun getThumbnailSubTitle(): String? {
        return null
    }

    override fun gsonPostProcess() {
        // Nothing is added when the feed gave no stream_urls, but a null hq or lq URL still yields
        // a MediaStream with a null URL.
        streamUrls?.let { urls ->
            // HQ, then LQ
            addSource(
                Source(
                    Source.MediaStream(
                        decorateUrls(urls.hqUrl), "audio/aac"
                    ),
                    Source.MediaStream(
                        decorateUrls(urls.lqUrl), "audio/aac"
                    )
                )
            )
        }
    }

    override fun play(player: ServicePlayer, notificationData: PlayerNotificationData) {
        // This is published before delegating, so observers and getCurrentPublisherName see this
        // stream as the one playing.
        StreamRepo.playingStream.value = this
        super.play(player, notificationData)
    }

    override fun toString(): String {
        return "StreamItem(theTitle=$theTitle, stationId=$stationId, publisherId=$publisherId)"
    }

    /**
     * The field order here defines the Parcel layout that the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(streamId)
        parcel.writeString(theTitle)
        parcel.writeString(theDescription)
        parcel.writeString(theImageUrl)
        parcel.writeString(streamType)
        parcel.writeInt(categoryId)
        parcel.writeInt(stationId)
        parcel.writeInt(moodId)
        parcel.writeInt(publisherId)
        parcel.writeByte(if (metadataInStream) 1 else 0)
        parcel.writeByte(if (streamFeatured) 1 else 0)
        parcel.writeString(shareUrl)
    }

    /**
     * The stream id as text, so 42 gives "42"; StreamRepo.getStreamIds collects these.
     */
    override val id: String get() = streamId.toString()

    /**
     * Named CREATOR so that Android's Parcelable machinery finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<StreamItem> {
        override fun createFromParcel(parcel: Parcel): StreamItem {
            return StreamItem(parcel)
        }

        override fun newArray(size: Int): Array<StreamItem?> {
            return arrayOfNulls(size)
        }
    }
}
