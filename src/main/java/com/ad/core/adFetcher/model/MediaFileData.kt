package com.ad.core.adFetcher.model

import vast.XmlStringProvider

/**
 * One <MediaFile> of a linear ad: its URL, delivery, type, size, bitrate and codec.
 */
data class MediaFileData @JvmOverloads constructor(
    var id: String? = null,
    var delivery: String? = null,
    @JvmField var mimeType: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var bitrate: Int? = null,
    var minBitrate: Int? = null,
    var maxBitrate: Int? = null,
    var scalable: Boolean? = null,
    var maintainAspectRatio: Boolean? = null,
    var codec: String? = null,
    var apiFramework: String? = null,
    var fileSize: Int? = null,
    var mediaType: String? = null,
    var url: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
 {
    /** Audio or video, as the file's MIME type says; null for any other file. */
    val adType: Ad.AdType?
        get() = when {
            mimeType?.contains("audio", true) == true -> Ad.AdType.AUDIO
            mimeType?.contains("video", true) == true -> Ad.AdType.VIDEO
            else -> null
        }
}
