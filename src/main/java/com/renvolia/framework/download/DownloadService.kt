/*
 * Bound and started service that routes start and cancel intents to DownloadManager2, which also
 * acts as the binder clients get back. onBind and onStartCommand both set downloadManager before
 * handling the intent.
 */
package com.renvolia.framework.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.log2.LogHelper

class DownloadService : Service() {

    companion object {
        const val ACTION_START_DOWNLOAD = ".action.START_DOWNLOAD"
        const val ACTION_CANCEL_DOWNLOAD = ".action.CANCEL_DOWNLOAD"

        const val EXTRA_REQUEST_ID = "request_id"
    }

    /**
     * Stays null until onBind or onStartCommand runs, and the handler then skips work through safe
     * calls.
     */
    private var downloadManager: DownloadManager2? = null

    override fun onBind(intent: Intent?): IBinder {
        LogHelper.d(this, "onServiceBound()")
        DownloadManager2.onServiceBound(this)
        downloadManager = DownloadManager2
        handleIntent(intent)
        // DownloadManager2 itself is the IBinder handed to the client.
        return DownloadManager2
    }

    private fun handleIntent(intent: Intent?) {
        intent ?: return
        intent.action
            .also { LogHelper.d(this, "action: $it") }
            ?.let { action ->

                when {
                    // The start action must match exactly, while the cancel action below only
                    // needs the prefix.
                    action == "${DownloadService::class.java.name}$ACTION_START_DOWNLOAD" -> downloadManager?.startDownload()
                    // If the extras lack the request id, getInt yields 0 and cancel(0) is called;
                    // an intent with no extras is ignored.
                    action.startsWith("${DownloadService::class.java.name}$ACTION_CANCEL_DOWNLOAD") -> intent.extras
                        ?.getInt(EXTRA_REQUEST_ID)
                        ?.let {
                            // downloadManager is set in onBind or onStartCommand before intents are handled.
                            downloadManager?.cancel(it)
                        }
                }
            }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogHelper.d(this, "onStartCommand()")
        super.onStartCommand(intent, flags, startId)
        downloadManager = DownloadManager2
        handleIntent(intent)
        // Not recreated after the process is killed, since work is redelivered through new intents
        // or bindings.
        return START_NOT_STICKY
    }
}
