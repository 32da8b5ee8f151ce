/*
 * Wraps Android's system DownloadManager behind DownloadController. startDownload builds a
 * DownloadManager.Request from a DownloadRequest2, enqueues it, and hands the returned id to a
 * single monitor coroutine through a channel. The monitor polls each download's status every 500
 * ms and turns each poll into an AIMDownloadEvent, which is delivered to the registered listeners
 * on the main thread. The DownloadManager handle lives in the companion and must be set by init
 * before any download starts. requestMap and downloadRequestChannel are shared between callers and
 * IO coroutines, and clearDown closes the channel, which ends monitoring, then removes unfinished
 * downloads.
 */
package com.renvolia.framework.download.android

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import app.download.ContentIdSource
import app.download.DownloadController
import app.download.DownloadListener
import app.download.DownloadManagerConfig
import app.download.DownloadRequest2
import app.log2.LogHelper
import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.base.download.AIMDownloadEvent.DownloadEventType.COMPLETE_FAILED
import com.renvolia.framework.base.download.AIMDownloadEvent.DownloadEventType.COMPLETE_SUCCESS
import com.renvolia.framework.base.download.AIMDownloadEvent.DownloadEventType.IN_PROGRESS
import com.renvolia.framework.base.download.AIMDownloadEvent.DownloadEventType.PAUSED
import com.renvolia.framework.base.download.AIMDownloadEvent.DownloadEventType.PENDING
import com.renvolia.framework.utils.extensions.ioJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

class DownloadProviderAndroid(var config: DownloadNotificationConfig) : DownloadController() {

    companion object {
        /**
         * Shared by every instance. While it is null, startDownload enqueues nothing and emits no
         * event, cancelDownload and clearDown remove nothing, and status checks return null.
         */
        private var dm: DownloadManager? = null

        fun init(context: Context) {
            dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        }
    }

    /**
     * Pairs the caller's request with the id DownloadManager.enqueue returned, which later queries
     * and removals use.
     */
    class QueuedDownload(val aimDownloadRequest: DownloadRequest2, val enqueue: Long)

    private val listeners: ArrayList<DownloadListener> = ArrayList()
    /**
     * Maps each started request to its queued id so cancelDownload can find it; entries are added
     * only while the channel is open for sending.
     */
    private val requestMap: HashMap<DownloadRequest2, QueuedDownload> = HashMap()
    /**
     * Created lazily by the first startDownload and reset to null by clearDown, so the next
     * startDownload after a clear creates a fresh channel and monitor.
     */
    private var downloadRequestChannel: Channel<QueuedDownload>? = null

    override fun addDownloadListener(listener: DownloadListener) {
        // A listener that is already registered is ignored, so each listener receives every event
        // once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeDownloadListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    override fun getConfig(): DownloadManagerConfig = config

    override fun setConfig(config: DownloadManagerConfig) {
        // Throws ClassCastException for any config that isn't a DownloadNotificationConfig.
        this.config = config as DownloadNotificationConfig
    }

    override fun startDownload(request: DownloadRequest2, uri: Uri?, contentIdSource: ContentIdSource?) {
        val content = request.content
        try {

            // A non-null source id from contentIdSource wins over the content's file URL, and a
            // null id falls back to the URL.
            val downloadTarget = if (contentIdSource != null) {
                content.getDownloadFileUrl()
                contentIdSource.getSourceId() ?: content.getDownloadFileUrl()
            } else {
                content.getDownloadFileUrl()
            }

            val downloadUri: Uri = Uri.parse(downloadTarget)

            LogHelper.info(this, "Begin download of $downloadUri")

            // DownloadManager.Request throws IllegalArgumentException for a URI that isn't HTTP or
            // HTTPS, which the catch below reports to listeners as COMPLETE_FAILED.
            val dmRequest = DownloadManager.Request(downloadUri)

            request.headerBuilder?.run {
                build().forEach { (key, value) ->
                    dmRequest.addRequestHeader(key, value)
                }
            }
            dmRequest.setTitle(content.getDownloadTitle())
            // Without a caller-supplied destination, the file is saved under the public Downloads
            // directory, named after the download title.
            if (uri != null) {
                dmRequest.setDestinationUri(uri)
            } else {
                dmRequest.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    content.getDownloadTitle()
                )
            }
            dmRequest.setMimeType("application/vnd.android.package-archive")

            dmRequest.setNotificationVisibility(if (config.showNotification) DownloadManager.Request.VISIBILITY_VISIBLE
            else DownloadManager.Request.VISIBILITY_HIDDEN)

            // The download is enqueued right away on the calling thread; only the handoff to the
            // monitor runs in the IO coroutine.
            dm?.let { downloadManager ->
                val adRequest = QueuedDownload(request, downloadManager.enqueue(dmRequest))
                CoroutineScope(Dispatchers.IO).launch {
                    // Creating the channel and starting the monitor happen under this lock, so two
                    // concurrent starts cannot create two channels; the field is assigned before
                    // startDownloadMonitor, which reads it.
                    val channel = synchronized(requestMap) {
                        val current = downloadRequestChannel ?: Channel<QueuedDownload>().also {
                            downloadRequestChannel = it
                            startDownloadMonitor()
                        }
                        if (!current.isClosedForSend) requestMap[request] = adRequest
                        current
                    }
                    // The channel is unbuffered, so send suspends until the monitor loop receives
                    // this request.
                    if (!channel.isClosedForSend) channel.send(adRequest)
                }
            }

        } catch (e: IllegalArgumentException) {
            LogHelper.warn(this, Log.getStackTraceString(e))
            notifyDownloadEvent(
                AIMDownloadEvent(
                    source = this,
                    request = request,
                    event = AIMDownloadEvent.DownloadEventType.COMPLETE_FAILED
                )
            )
        }

    }

    override fun cancelDownload(request: DownloadRequest2) {
        // A request that was never queued, or was not recorded because the channel was closed, has
        // nothing to cancel and emits no event.
        val queuedDownload = requestMap[request]

        queuedDownload?.let {
            val enqId: Long = it.enqueue
            dm?.remove(enqId)
            // Unlike the other events, CANCELED carries the QueuedDownload as its source rather
            // than the provider.
            notifyDownloadEvent(
                AIMDownloadEvent(
                    source = it,
                    request = request,
                    event = AIMDownloadEvent.DownloadEventType.CANCELED
                )
            )
        }
    }

    override fun clearDown() {
        // Closing the channel ends the monitor's for loop and makes each running poll loop stop at
        // its next check.
        downloadRequestChannel?.close()
        downloadRequestChannel = null
        dm?.let { downloadManager ->

            val filter =
                DownloadManager.Query().setFilterByStatus(
                    DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED
                )

            val c: Cursor = downloadManager.query(filter)

            if (c.moveToFirst()) {
                // Loop through all rows
                do {
                    // Get value of particular column
                    val id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID))

                    // Use it with download manager's remove method
                    dm?.remove(id)

                    // Move to next row
                } while (c.moveToNext())
            }

            c.close()
        }
    }

    fun notifyDownloadEvent(event: AIMDownloadEvent) {
        // Listeners are called on the main thread in registration order, after this method has
        // already returned.
        CoroutineScope(Dispatchers.Main).launch {
            listeners.forEach {
                it.downloadEventReceived(event)
            }
        }
    }

    private fun startDownloadMonitor() {
        CoroutineScope(Dispatchers.IO).launch {

            val channel = downloadRequestChannel ?: return@launch

            // Each request received from startDownload is passed with this scope to ioJob, whose
            // block polls its status.
            for (queuedRequest in channel) {
                ioJob(this) {
                    // Delay before beginning monitor
                    delay(500)

                    // Polls every 500 ms while the status is paused, pending or running; a
                    // successful, failed or missing download (null status) ends the loop.
                    while (true) {
                        if (channel.isClosedForReceive) break
                        val downloadStatus = checkDownloadStatus(queuedRequest)

                        when (downloadStatus) {
                            DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING -> {
                                delay(500)
                            }
                            else -> break
                        }
                    }
                }
                // Stops receiving once clearDown has closed the channel.
                if (channel.isClosedForReceive) break
            }
        }
    }

    /**
     * Queries the single row for the enqueue id, emits the event matching its status, and returns
     * that status, or null when dm is unset or no row exists.
     */
    private fun checkDownloadStatus(queuedRequest: QueuedDownload): Int? {
        var downloadResult: Int? = null

        val query: DownloadManager.Query = DownloadManager.Query()

        queuedRequest.run {

            query.setFilterById(enqueue)
            val c: Cursor? = dm?.query(query)
            if (c?.moveToFirst() == true) {
                val columnIndex: Int = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val status: Int = c.getInt(columnIndex)

                LogHelper.debug(this@DownloadProviderAndroid, "Download status : " + status)
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {

                        // The local file URI is passed to COMPLETE_SUCCESS listeners under the key
                        // "uri_for_content".
                        val bundle = Bundle().apply {
                            putString(
                                "uri_for_content",
                                c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            )
                        }

                        notifyDownloadEvent(
                            AIMDownloadEvent(
                                source = this@DownloadProviderAndroid,
                                request = aimDownloadRequest,
                                event = COMPLETE_SUCCESS,
                                data = bundle
                            )
                        )
                    }
                    DownloadManager.STATUS_FAILED -> {
                        notifyDownloadEvent(
                            AIMDownloadEvent(
                                source = this@DownloadProviderAndroid,
                                request = aimDownloadRequest,
                                event = COMPLETE_FAILED
                            )
                        )
                    }
                    DownloadManager.STATUS_PAUSED -> {
                        notifyDownloadEvent(
                            AIMDownloadEvent(
                                source = this@DownloadProviderAndroid,
                                request = aimDownloadRequest,
                                event = PAUSED
                            )
                        )
                    }
                    DownloadManager.STATUS_PENDING -> {
                        notifyDownloadEvent(
                            AIMDownloadEvent(
                                source = this@DownloadProviderAndroid,
                                request = aimDownloadRequest,
                                event = PENDING
                            )
                        )
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        val totalBytes: Int =
                            c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        val downloadedBytes: Int =
                            c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        // An unknown total size (-1) reports no progress
                        val downloadPercent =
                            if (totalBytes.toLong() != -1L) downloadedBytes.toLong() * 100f / totalBytes.toLong() else 0f

                        // With 500 of 2000 bytes downloaded, progress is 500 * 100f / 2000 = 25.0,
                        // stored under "progress".
                        val bundle = Bundle().apply {
                            putFloat("progress", downloadPercent)
                        }

                        notifyDownloadEvent(
                            AIMDownloadEvent(
                                source = this@DownloadProviderAndroid,
                                request = aimDownloadRequest,
                                event = IN_PROGRESS,
                                data = bundle
                            )
                        )
                    }
                }
                // The status is returned for every row found, including statuses that produced no
                // event above.
                downloadResult = status


                c.close()
            }
        }
        return downloadResult
    }
}
