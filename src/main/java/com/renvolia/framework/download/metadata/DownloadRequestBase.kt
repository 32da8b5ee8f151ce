/*
 * Base download request holding a Context, download configuration and request, all open for
 * subclasses to override.
 */
package com.renvolia.framework.download.metadata

import android.content.Context
import app.download.DownloadRequest2
import com.renvolia.framework.download.DownloadConfig

abstract class DownloadRequestBase(open val context: Context, open val downloadManagerConfig: DownloadConfig, open val downloadRequest: DownloadRequest2) {
}
