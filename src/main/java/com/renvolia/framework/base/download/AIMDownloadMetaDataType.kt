package com.renvolia.framework.base.download

import java.io.Serializable
import java.util.HashMap

/**
 * What is kept about a downloaded item: its id, what to show for it, where its file was fetched
 * from and the local uri the content is played from.
 */
interface AIMDownloadMetaDataType {
    val id: String
    val title: String?
    val description: String?
    val thumbnailUri: String?
    val extras: HashMap<String, Serializable>?
    val uriForContent: String?
    val downloadFileUrl: String
}
