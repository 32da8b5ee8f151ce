/*
 * Serializable metadata record for one download; the downloaded file's URL is kept private and
 * read back through downloadFileUrl.
 */
package com.renvolia.framework.download.metadata

import com.renvolia.framework.base.download.AIMDownloadMetaDataType
import java.io.Serializable
import java.util.HashMap

/**
 * uriForContent and downloadedFileUrl have no defaults, so every caller must supply both.
 */
class DownloadMetadata(override val id: String,
                       override val title: String? = "",
                       override val description: String? = "",
                       override val thumbnailUri: String? = null,
                       override val extras: HashMap<String, Serializable>? = null,
                       override val uriForContent: String?,
                       downloadedFileUrl: String) : AIMDownloadMetaDataType, Serializable {

    private val downloadedFileUrl = downloadedFileUrl


    override val downloadFileUrl: String
        get() = downloadedFileUrl

    override fun toString(): String {
        // Leaves out id and the downloaded file URL.
        return "DownloadMetadata(title=$title, description=$description, thumbnailUri=$thumbnailUri, extras=$extras, uriForContent=$uriForContent)"
    }
}
