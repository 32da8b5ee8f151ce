/*
 * Download request that adds a required String id; the overridden context, configuration and
 * request also go to the base constructor.
 */
package com.renvolia.framework.download.metadata

import android.content.Context
import app.download.DownloadRequest2
import com.renvolia.framework.download.DownloadConfig

class IdDownloadRequest(override val context: Context, override val downloadManagerConfig: DownloadConfig, override val downloadRequest: DownloadRequest2, val id : String) : DownloadRequestBase(context, downloadManagerConfig, downloadRequest) {
}
