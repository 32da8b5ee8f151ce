/*
 * Reports a change in one download request, with the event type, optional metadata and an optional
 * Bundle read through the keys defined in the companion.
 */
package com.renvolia.framework.base.download

import android.os.Bundle
import app.download.DownloadRequest2

class AIMDownloadEvent(
    val source: Any,
    val request: DownloadRequest2,
    val event: DownloadEventType,
    val metadata: AIMDownloadMetaDataType? = null,
    val data: Bundle? = null
) {

    companion object {
        /**
         * These are the keys for reading the content URI and the progress value out of data.
         */
        const val KEY_URI_FOR_CONTENT: String = "uri_for_content"
        const val KEY_PROGRESS: String = "progress"
    }

    enum class DownloadEventType(private val state: Int) {
        UNKNOWN(0),
        PENDING(1),
        IN_PROGRESS(2),
        PAUSED(3),
        COMPLETE_SUCCESS(4),
        COMPLETE_FAILED(5),
        CANCELED(6),
        META_DATA_UPDATED(7),
        ALL_REQUESTS_PROCESSED(8),
        DELETED(9),
        METADATA_UPDATE_FAILED(10)
    }

    /**
     * Prints only the content's download title instead of the whole request; data is printed
     * through the Bundle's own toString.
     */
    override fun toString(): String {
        return "AIMDownloadEvent(content=${request.content.downloadTitle}, event=$event, data=$data)"
    }
}
