/*
 * Forwards one download event to a listener; being private, it can be called only from this file.
 */
package com.renvolia.framework.download

import app.download.DownloadListener
import com.renvolia.framework.base.download.AIMDownloadEvent

private fun notifyListener(listener: DownloadListener, evt: AIMDownloadEvent) {
    listener.downloadEventReceived(evt)
}
