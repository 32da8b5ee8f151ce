/*
 * Download manager config carrying a notification flag; the shared default has notifications off.
 */
package com.renvolia.framework.download.android

import app.download.DownloadManagerConfig

class DownloadNotificationConfig(val showNotification: Boolean = false) : DownloadManagerConfig(0) {

    companion object {
        var defaultConfig = DownloadNotificationConfig(false)
    }

}
