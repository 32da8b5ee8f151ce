/*
 * Holds the settings used for downloads: private storage and parallel execution by default,
 * optional app collaborators that start out null, and a flag that asks for a foreground
 * notification. The companion keeps one shared, replaceable default instance.
 */
package com.renvolia.framework.download

import com.renvolia.framework.base.download.AIMDownloadManagerConfig

import app.callbacks.AppController2
import app.download.ContentIdSource
import app.download.DownloadManager3
import app.image2.ImageRequestFactory

class DownloadConfig(
    val storageType: AIMDownloadManagerConfig.StorageType = AIMDownloadManagerConfig.StorageType.PRIVATE,
    val execution: AIMDownloadManagerConfig.ExecutionMethodType = AIMDownloadManagerConfig.ExecutionMethodType.PARALLEL,
    var lifecycleManager: AppController2? = null,
    var downloadProvider: DownloadManager3? = null,
    var imageRequestFactory: ImageRequestFactory? = null,
    var showNotificationInForeground: Boolean = false,
    downloadURLTransformer: ContentIdSource? = null
): AIMDownloadManagerConfig() {

    fun getDownloadURLTransformer(): ContentIdSource? { return null }
    fun setDownloadURLTransformer(transformer: ContentIdSource?) {}

    companion object {
        /**
         * DownloadManager2 reads this once, when it is first loaded. Replacing it afterwards does
         * not change that manager's config; only setConfig does.
         */
        var defaultConfig = DownloadConfig()
    }
}
