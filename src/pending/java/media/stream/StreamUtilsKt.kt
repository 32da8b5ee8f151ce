package media.stream

import android.net.Uri
import com.renvolia.framework.player.MediaService.OfflineSource.FileStream
import app.media.MediaItem
import app.media.MediaSource
import app.media.PlaybackState
import com.renvolia.framework.utils.extensions.hasExtension
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

/**
 * mime types for HLS
 *
 */
val hlsMimeTypes: ArrayList<String> by lazy {
    // "audio/mpegurl" is added twice; contains() is unaffected, but callers that count or iterate
    // will see the duplicate.
    kotlin.collections
        .ArrayList<String>()
        .apply {
            add("application/vnd.apple.mpegurl")
            add("audio/mpegurl")
            add("application/mpegurl")
            add("application/x-mpegurl")
            add("audio/mpegurl")
            add("audio/x-mpegurl")
        }
}

/**
 * mime types for DASH
 *
 */
val dashMimeTypes: ArrayList<String> by lazy {
    kotlin.collections
        .ArrayList<String>()
        .apply {
            add("application/dash+xml")
        }
}

/**
 * validates the media bearer to make sure it has minimum required fields
 * must have a media url
 * must be accompanied by media mime type
 */
val MediaItem.isValid: Boolean
    get() = isStreamValid(this)

/**
 * validates the media bearer to make sure it has minimum required fields
 * must have any one of either of raw file path or content file uri
 * must be accompanies by media mime type
 */
val FileStream.isValid: Boolean
    get() = isStreamValid(this)

/**
 * is this a &lt;DASH compatible stream or mime type&lt;
 *
 */
@get:Throws(MalformedURLException::class)
val MediaItem.isDASH: Boolean
    get() = isStreamDash(this)

/**
 * is this a &lt;DASH compatible stream or mime type&lt;
 *
 */
fun isDASHMimeType(mimeType: String?): Boolean {
    // Null and empty both return false. Matching lowercases with an English locale, so
    // "Application/DASH+XML" matches, and the result does not depend on the device locale.
    if (mimeType?.isNotEmpty() == true) {
        return dashMimeTypes.contains(mimeType.lowercase(Locale.ENGLISH))
    }
    return false
}

/**
 * returns playback state for HQ or LQ
 *
 * @param isHigh is high quality stream required
 * @return media bearer playback state
 */
fun MediaSource.getHQOrLQStream(isHigh: Boolean): PlaybackState = if (isHigh) getHQStream()!! else getLQStream()!!

/**
 * is a http live stream
 *
 */
@get:Throws(MalformedURLException::class)
val MediaItem.isHLS: Boolean
    get() = isStreamHLS(this)

/**
 * is a http live stream
 *
 */
fun isHLSMimeType(mimeType: String?): Boolean {
    // Same rule as the DASH check: null or empty is never HLS, and matching ignores case through
    // an English-locale lowercase.
    if (mimeType?.isNotEmpty() == true) {
        return hlsMimeTypes.contains(mimeType.lowercase(Locale.ENGLISH))
    }
    return false
}

/**
 * retrieves mime types for pre defined mime types
 *
 */
val mimeTypesForDash: ArrayList<String>
    get() {
        // A new list is built on every read, so callers can change it without touching
        // dashMimeTypes.
        val mimeTypeList = ArrayList<String>()
        mimeTypeList.add("application/dash+xml")
        return mimeTypeList
    }

/**
 * retrieves mime types for pre defined HLS mime types
 *
 */
val mimeTypesForHls: ArrayList<String>
    get() {
        // A fresh copy on every read, with the same entries and the same duplicate as
        // hlsMimeTypes.
        val mimeTypeList = ArrayList<String>()
        mimeTypeList.add("application/vnd.apple.mpegurl")
        mimeTypeList.add("audio/mpegurl")
        mimeTypeList.add("application/mpegurl")
        mimeTypeList.add("application/x-mpegurl")
        mimeTypeList.add("audio/mpegurl")
        mimeTypeList.add("audio/x-mpegurl")
        return mimeTypeList
    }

/**
 * is this a raw file stream ie. file scheme
 *
 */
val FileStream.isRawFile: Boolean
    get() = isStreamRawFile(this)

/**
 * is this a content file stream ie. content scheme
 *
 */
val FileStream.isContentFile: Boolean
    get() = isStreamContentFile(this)

/**
 * validates the media bearer to make sure it has minimum required fields
 * must have a media url
 * must be accompanied by media mime type
 */
fun isStreamValid(bearer: MediaItem): Boolean =
    bearer.mediaUrl?.isNotEmpty() == true && bearer.mimeType?.isNotEmpty() == true

/**
 * validates the media bearer to make sure it has minimum required fields
 * must have any one of either of raw file path or content file uri
 * must be accompanies by media mime type
 */
fun isStreamValid(bearer: FileStream): Boolean =
    bearer.mediaUri?.path?.isNotEmpty() == true &&
        bearer.mimeType?.isNotEmpty() == true &&
        (
            isStreamContentFile(bearer) ||
                isStreamRawFile(bearer)
            )

/**
 * Both the mime type and a ".mpd" URL extension are required. Constructing URL throws
 * MalformedURLException for a malformed or null mediaUrl, but only after the mime check passes.
 */
@Throws(MalformedURLException::class)
fun isStreamDash(stream: MediaItem): Boolean =
    isDASHMimeType(stream.mimeType) && URL(stream.mediaUrl).hasExtension("mpd")

/**
 * Needs an HLS mime type and a ".m3u8" extension; a bad URL throws only once the mime type has
 * matched.
 */
@Throws(MalformedURLException::class)
fun isStreamHLS(stream: MediaItem): Boolean =
    isHLSMimeType(stream.mimeType) &&
        URL(stream.mediaUrl).hasExtension("m3u8")

/**
 * This is a plain string prefix test, not a scheme comparison, so any URI whose text starts with
 * "file", in any form, passes. A null URI gives false.
 */
fun isStreamRawFile(stream: FileStream): Boolean =
    stream.mediaUri
        ?.toString()
        ?.startsWith("file") ?: false

fun isStreamContentFile(stream: FileStream): Boolean =
    stream.mediaUri
        ?.toString()
        ?.startsWith("content") ?: false
