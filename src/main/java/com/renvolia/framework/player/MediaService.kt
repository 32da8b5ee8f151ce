/*
 * Holds one media item's metadata and playable sources as mutable constructor properties and
 * exposes them through the read-only members of app.media.MediaService. Source groups up to two
 * MediaItem streams, a high-quality and a low-quality one, lists them as bearers in that order and
 * derives an id from their URLs. OfflineSource adds an OfflineStream, reports a different
 * SourceType and defaults to allowing pause and seek. FileStream and MediaStream each track their
 * own failure state, and the service keeps its sources in a map keyed by SourceType that starts
 * empty.
 */
package com.renvolia.framework.player

import android.net.Uri
import app.ads.AdvertConfig
import media.Bearer
import app.media.MediaItem
import app.media.MediaPlayer2
import media.OfflineStream
import app.media.MediaSource
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.utils.extensions.md5
import media.stream.isStreamContentFile
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable

/**
 * Every constructor property is an open var, so metadata can change after construction and the
 * getters below report the new value; theDuration defaults to -1 and serviceCanBeSkipped to true.
 */
open class MediaService(
    open var theId: String? = null,
    open var theImageUrl: String? = null,
    open var theImageErrorUrl: String? = null,
    open var theImageErrorRes: Int? = null,
    open var theTitle: String? = null,
    open var theDescription: String? = null,
    open var theDuration: Long? = -1,
    open var serviceCanBeSkipped: Boolean = true,

    ) : app.media.MediaService {

    override val id: String?
        get() = theId
    override val imageUrl: String?
        get() = theImageUrl
    override val imageErrorUrl: String?
        get() = theImageErrorUrl
    override val imageErrorRes: Int?
        get() = theImageErrorRes
    override val title: String?
        get() = theTitle
    override val description: String?
        get() = theDescription
    override val duration: Long?
        get() = theDuration

    /**
     * Each instance starts with its own empty JSONObject, which can be replaced because the
     * property is a var.
     */
    override var additionalMetaData: JSONObject = JSONObject()

    /**
     * Resolves to Player on every read instead of keeping a reference in the instance.
     */
    override val player: ServicePlayer?
        get() = Player

    override val advertConfig: AdvertConfig?
        get() = null

    /**
     * Passes its streams and flags on to Source but defaults canPause and canSeek to true, where
     * Source defaults both to false.
     */
    open class OfflineSource(
        hqStream: MediaItem? = null,
        lqStream: MediaItem? = null,

        var theOfflineStream: OfflineStream? = null,

        hasFailed: Boolean = false,
        canPause: Boolean = true,
        canSeek: Boolean = true,

        ) : Source(
        theHqStream = hqStream,
        theLqStream = lqStream,
        hasFailed = hasFailed,
        sourceCanPause = canPause,
        sourceCanSeek = canSeek,
    ) {
        override val sourceType: SourceType
            get() = SourceType.IP_OD

        /**
         * Source always returns null here and drops assignments; this override keeps the assigned
         * stream in theOfflineStream.
         */
        override var offlineStream: OfflineStream?
            get() = theOfflineStream
            set(value) {
                theOfflineStream = value
            }

        open class FileStream(
            var theFileUri: Uri? = null,
            var theMimeType: String? = null,

            val persistPlaybackPosition: Boolean = true,

            var hasFailed: Boolean = false,

            ) : OfflineStream {
            /**
             * The private setters mean the error code and message change only through setFailed.
             */
            final override var errorCode: Int? = null; private set
            final override var errorMessage: String? = null; private set

            override val mediaUri: Uri?
                get() = theFileUri
            override val mimeType: String?
                get() = theMimeType

            /**
             * Returns false when there is no URI. When isStreamContentFile accepts this stream,
             * the URI is probed through the content resolver of Player.context, which gives false
             * if that context is null or the open throws FileNotFoundException; any other
             * exception from the resolver is not caught here. Every other URI is treated as a file
             * path and checked with File.exists, and a URI without a path gives false.
             */
            override fun exists(): Boolean {

                mediaUri?.let { uri ->
                    if (isStreamContentFile(this)) {
                        Player.context?.let {
                            try {
                                // The stream that is opened is closed at once. The call
                                // only shows whether the resolver can open the URI.
                                it.contentResolver.openInputStream(uri)?.close()
                                return true
                            } catch (e: FileNotFoundException) {
                                return false
                            }
                        } ?: return false
                    } else {
                        uri.path?.let {
                            val file = File(it)
                            return file.exists()
                        }

                        return false
                    }

                } ?: return false


            }

            override fun hasFailed(): Boolean = hasFailed

            /**
             * All three values are replaced together, so one call never leaves an old message next
             * to a new code; onOff false with null code and message clears the failure.
             */
            override fun setFailed(onOff: Boolean, code: Int?, msg: String?) {
                hasFailed = onOff
                errorCode = code
                errorMessage = msg
            }

            override fun shouldPersistPlaybackPosition(): Boolean =
                persistPlaybackPosition

            override fun toString(): String = "FileStream(MediaUrl=$theFileUri, MimeType=$theMimeType)"
        }

        /**
         * Defaults persistPlaybackPosition to true, where the MediaStream parent defaults it to
         * false, and changes only the string form.
         */
        open class OnDemandStream(
            mediaUrl: String? = null,
            mimeType: String? = null,
            persistPlaybackPosition: Boolean = true,
        ) : Source.MediaStream(mediaUrl, mimeType, persistPlaybackPosition) {
            override fun toString(): String =
                "ODStream(MediaUrl=$mediaUrl, MimeType=$mimeType, Extras=$extras)"
        }
    }

    open class Source(
        var theHqStream: MediaItem? = null,
        var theLqStream: MediaItem? = null,

        var hasFailed: Boolean = false,
        var sourceCanPause: Boolean = false,
        var sourceCanSeek: Boolean = false,

        ) : MediaSource {
        /**
         * A plain source reports SourceType.IP and has no offline stream; the setter throws away
         * whatever is assigned.
         */
        override val sourceType: SourceType
            get() = SourceType.IP
        override var offlineStream: OfflineStream?
            get() = null
            set(value) {}

        /**
         * Builds a new list on every read, HQ first and then LQ, and skips null streams, so the
         * list holds zero, one or two entries.
         */
        override val bearers: List<Bearer>
            get() = ArrayList<Bearer>().also { list ->
                theHqStream?.let { list.add(it) }
                theLqStream?.let { list.add(it) }
            }

        override fun canPause(): Boolean = sourceCanPause
        override fun canSeek(): Boolean = sourceCanSeek

        override fun setCanPause(bool: Boolean) {
            sourceCanPause = bool
        }

        override fun setCanSeek(bool: Boolean) {
            sourceCanSeek = bool
        }

        override fun setFailed(bool: Boolean) {
            this.hasFailed = bool
        }

        override fun getHQStream(): MediaItem? = theHqStream

        override fun setHQStream(mediaItem: MediaItem?) {
            theHqStream = mediaItem
        }

        override fun getLQStream(): MediaItem? = theLqStream

        override fun setLQStream(mediaItem: MediaItem?) {
            theLqStream = mediaItem
        }

        override fun hasFailed(): Boolean = hasFailed
        /**
         * Kotlin string templates render null as "null", so with both streams unset md5 runs on
         * "nullnull", and with HQ "a.m3u8" and no LQ it runs on "a.m3u8null"; the id changes
         * whenever either stream URL changes.
         */
        override fun getId(): String = "${theHqStream?.mediaUrl}${theLqStream?.mediaUrl}".md5()

        override fun toString(): String =
            "Source(HqStream=$theHqStream, LqStream=$theLqStream, hasFailed=$hasFailed)"

        open class MediaStream(
            var theMediaUrl: String? = null,
            var theMimeType: String? = null,
            val persistPlaybackPosition: Boolean = false,

            var hasFailed: Boolean = false,
            var theExtras: HashMap<String, Serializable> = HashMap(),

            ) : MediaItem {
            final override var errorCode: Int? = null; private set
            final override var errorMessage: String? = null; private set

            override val mediaUrl: String?
                get() = theMediaUrl
            override val mimeType: String?
                get() = theMimeType
            /**
             * Returns the theExtras map itself, so entries put through extras also appear in
             * theExtras and in toString.
             */
            override val extras: HashMap<String, Serializable>
                get() = theExtras

            override fun hasFailed(): Boolean = hasFailed

            override fun setFailed(onOff: Boolean, code: Int?, msg: String?) {
                hasFailed = onOff
                errorCode = code
                errorMessage = msg
            }

            override fun shouldProducePlaylist(): Boolean = true

            override fun shouldPersistPlaybackPosition(): Boolean = persistPlaybackPosition
            override fun toString(): String =
                "Stream(MediaUrl=$theMediaUrl, MimeType=$theMimeType, Extras=$theExtras)"
        }
    }

    override fun canSkipService(): Boolean = serviceCanBeSkipped

    /**
     * Nothing in this class adds entries, so the map stays empty unless code outside it fills the
     * HashMap.
     */
    override val sources: HashMap<SourceType, List<MediaPlayer2>> = HashMap()

    override fun toString(): String {
        return "Service(Title=$theTitle, Description=$theDescription, ImageUrl=$theImageUrl, Duration=$theDuration, sources=$sources)"
    }
}
