/*
 * Coordinates download requests between callers, a download provider and a notifier. download
 * either starts a request at once or queues it as a QueuedDownload, depending on the execution
 * mode, and provider events come back through downloadEventReceived. A successful completion
 * resolves the content's file uri and writes metadata; failed, canceled and metadata-updated paths
 * go through removeRequest. removeRequest clears the id and content maps, starts the next queued
 * download once nothing is running, and clears down the manager when both collections are empty.
 * setConfig and onServiceBound must run before downloads can start, and every event is forwarded
 * to DownloadManager after local handling.
 */
package com.renvolia.framework.download

import android.app.Service
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.download.DownloadContent
import app.download.DownloadListener
import app.download.DownloadRequest2 as DownloadRequest
import app.log2.LogHelper
import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.base.download.AIMDownloadManagerConfig
import com.renvolia.framework.download.metadata.DrawableDownloadRequest
import com.renvolia.framework.download.metadata.MetadataHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import download.notification.DownloadNotifier
import drawables.loadImage
import app.task2.Executable
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.random.Random

// TODO general outline of DownloadHelper and DownloadManager (invisible to DownloadService?)

internal class DownloadHelper(private val downloadManager: DownloadManager, val metadataHelper: MetadataHelper) : DownloadListener {

    /**
     * Holds downloads that wait while another one runs in non-parallel mode; removeRequest drains
     * it one entry at a time.
     */
    private val pendingQueue = ConcurrentLinkedQueue<QueuedDownload>()
    /**
     * Holds requests handed to the provider and not yet removed; its size decides in download
     * whether a new request starts or waits.
     */
    private val inProgress = Collections.synchronizedList(mutableListOf<DownloadRequest>())
    /**
     * Stays null until setConfig, and download drops requests while it is null.
     */
    private var config: DownloadConfig? = null
    /**
     * Created in onServiceBound and set to null by clearDown; notification updates are skipped
     * while it is null.
     */
    var notifier: DownloadNotifier? = null
    /**
     * A weak reference, so the helper does not keep the bound service alive; queued work is
     * skipped once the service has been collected.
     */
    var contextRef: WeakReference<Context>? = null
    /**
     * Works with requestsById as a two-way map of notification ids, filled by assignIdForRequest
     * and emptied per request by removeRequest.
     */
    private val requestIds: HashMap<DownloadRequest, Int> = hashMapOf()
    private val requestsById: HashMap<Int, DownloadRequest> = hashMapOf()
    /**
     * Filled by download for both queued and started requests, so isRequested is true for either;
     * a second request for the same content replaces the entry.
     */
    private val requestsByContent: HashMap<DownloadContent, DownloadRequest> = hashMapOf()
    /**
     * The fixed seed gives every new helper the same id sequence; clashes within one helper are
     * drawn again in assignIdForRequest.
     */
    private val random: Random = Random(123)

    fun pushServiceToForeground(service: DownloadService, config: DownloadConfig): Boolean {

        notifier?.let {
            // Passes the live in-progress list so the foreground notification reflects current
            // downloads; returns false when no service is bound yet.
            return it.pushServiceToForeground(service, config, inProgress)
        }

        return false
    }

    // inner class

    internal inner class QueuedDownload(val request: DownloadRequest, private val config: DownloadConfig) : Executable {
        override fun exec() {
            // Runs from removeRequest after the entry was polled, so if the context is gone the
            // download is dropped rather than requeued.
            contextRef?.get()?.let { context ->
                download(context, request, config)
            }
        }
    }


    // download handling

    fun download(context: Context, request: DownloadRequest) {

        // Without a config the request is dropped and is not recorded in requestsByContent either.
        val config = config ?: return

        // For example, in sequential mode with one request running, a second request waits in
        // pendingQueue; in PARALLEL mode both start immediately.
        if (config.execution == AIMDownloadManagerConfig.ExecutionMethodType.PARALLEL || inProgress.size == 0) {
            download(context, request, config)
        }
        else {
            pendingQueue.add(QueuedDownload(request, config))
        }

        requestsByContent[request.content] = request
    }

    /**
     * Ids exist only for requests passed here; downloadEventReceived skips per-request
     * notification updates for requests without one.
     */
    fun assignIdForRequest(request: DownloadRequest) {

        // nextInt(Int.MAX_VALUE) yields 0 to Int.MAX_VALUE - 1, so adding 1 gives 1 to
        // Int.MAX_VALUE, never 0 and without overflow.
        val id = random.nextInt(Int.MAX_VALUE) + 1

        // containsValue scans every stored id, and on a clash the method recurses to draw a fresh
        // number.
        if (requestIds.containsValue(id)) {
            assignIdForRequest(request)
            return
        }

        requestIds[request] = id
        requestsById[id] = request
    }

    private fun download(context: Context, request: DownloadRequest, config: DownloadConfig) {

        notifier?.let { notifier ->
            LogHelper.debug(notifier, "request in progress $request")
            // The request is added before the provider starts, so the summary notification and
            // later sequential-mode checks already count it.
            inProgress.add(request)
            notifier.updateSummaryNotification(config, inProgress)

            // Registers this helper so provider events reach downloadEventReceived.
            config.downloadProvider?.addDownloadListener(this)
            // PRIVATE storage targets the app's external podcasts directory, and any other type
            // targets the public Downloads directory; the file is named by the content's
            // downloadTitle.
            config.downloadProvider?.startDownload(request, if (config.storageType == AIMDownloadManagerConfig.StorageType.PRIVATE) {
                Uri.fromFile(context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)).buildUpon().appendPath(request.content.downloadTitle).build()
            }
            else {
                Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).buildUpon().appendPath(request.content.downloadTitle).build()
            }, null)
        }
    }

    /**
     * On failure the request is removed at once; on success it stays tracked until the
     * META_DATA_UPDATED event removes it.
     */
    private fun handleDownloadComplete(event: AIMDownloadEvent, success: Boolean) {

        LogHelper.debug(this, "handleDownloadComplete $event success : $success")

        val request = event.request
        val context = contextRef?.get()

        // A job-based context finishes its job for every terminal event, successful or not.
        if (context is DownloadJobService) context.finishJob()

        if (!success) {
            removeRequest(request)
            return
        }

        val context2 = contextRef?.get()
        val uriForContent = event.data?.getString("uri_for_content")
        val config = config

        // Needs the bound context, the uri_for_content entry from the event data and a config;
        // otherwise only the progress is set.
        if (context2 != null && uriForContent != null && config != null) {

            // Private storage keeps the file uri as is, while shared storage is mapped to a
            // MediaStore audio uri by matching the DATA column to the file path; with no matching
            // row the uri becomes null.
            request.content.downloadFileUri = if (config.storageType == AIMDownloadManagerConfig.StorageType.PRIVATE) {
                Uri.parse(uriForContent)
            }
            else {

                val uri = Uri.parse(uriForContent)
                val selection = arrayOf(uri.path)

                val cursor = context2.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Audio.Media._ID), MediaStore.Audio.Media.DATA + "=? ", selection, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                    cursor.close()
                    // For example, a matching row with _ID 42 gives EXTERNAL_CONTENT_URI/42.
                    Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id.toString())
                }
                else null
            }

            // Metadata is written once without an image here and again with the image if the
            // asynchronous load succeeds.
            metadataHelper.updateMetadata(DrawableDownloadRequest(context2.applicationContext, config, event.request))
            updateMetadataWithImage(event, config, context2)
        }

        request.progress = 100f
    }

    private fun updateMetadataWithImage(event: AIMDownloadEvent, config: DownloadConfig, context: Context) {

        // load the content image on the main thread and store it with the download metadata
        CoroutineScope(Dispatchers.Main).launch {
            val content = event.request.content
            // Content without an image url keeps the imageless metadata written earlier.
            val imageUrl = content.downloadImageUrl ?: return@launch
            // Nothing loads when no imageRequestFactory is configured; a missing title becomes an
            // empty string used only in the failure log.
            config.imageRequestFactory?.let { imageUrl.loadImage(it) }?.load(context, MetadataImageCallback(content.downloadTitle ?: "", this@DownloadHelper, context, config, event))
        }
    }

    private fun removeRequest(request: DownloadRequest) {

        LogHelper.debug(this, "removeRequest $request")

        // Computed before anything is removed, so it is true only when this request was the sole
        // tracked one; only then is ALL_REQUESTS_PROCESSED fired.
        val singleRequestOnly = pendingQueue.size + inProgress.size == 1

        request.progress = 0f
        // Cancels the request's notification by id and drops both id-map entries.
        requestIds[request]?.let { id ->
            notifier?.cancel(id)
            requestsById.remove(id)
        }
        requestIds.remove(request)
        requestsByContent.remove(request.content)

        inProgress.remove(request)

        val queued = findQueuedRequest(request, pendingQueue)
        queued?.let {
            pendingQueue.remove(it)
        }

        // Once nothing is running, the next queued download starts through QueuedDownload.exec,
        // which adds it back to inProgress.
        if (inProgress.size == 0) {
            pendingQueue.poll()?.let { dc ->
                dc.exec()
            }
        }

        LogHelper.debug(this, "remaining request queue size ${pendingQueue.size}")
        LogHelper.debug(this, "num remaining requests in progress ${inProgress.size}")
        LogHelper.debug(this, "requests in progress $inProgress")

        if (inProgress.size > 0 || pendingQueue.size > 0) {
            LogHelper.debug(this, "Update notification summary for completed download")
            config?.let {
                notifier?.updateSummaryNotification(it, inProgress)
            }
        }
        else {
            LogHelper.debug(this, "All downloads processed, clear down")
            // For example, with two sequential requests the first removal sees 2 and starts the
            // queued one, and the second removal sees 1 and fires the event.
            if (singleRequestOnly) downloadManager.fireDownloadEvent(AIMDownloadEvent(this, request, AIMDownloadEvent.DownloadEventType.ALL_REQUESTS_PROCESSED))
            config?.let {
                notifier?.updateSummaryNotification(it, inProgress)
            }
            // Lets the manager tear down once every request has been processed.
            downloadManager.clearDown()
        }
    }

    fun cancel(id: Int) {
        // An unknown id is ignored.
        requestsById[id]?.let { cancel(it) }
    }

    fun cancelAll() { // TODO cancel all operates over two lists - check this is ok (what about synchronized?)

        // Requests already running go to the provider, and queued ones are reported as CANCELED
        // through cancel.
        for (request in inProgress) {
            cancel(request)
        }

        for (qd in pendingQueue) {
            cancel(qd.request)
        }
    }

    /**
     * A queued request never reached the provider, so it is cancelled locally; for a started
     * request only the provider is asked, and local state is not changed here.
     */
    fun cancel(request: DownloadRequest) {

        // check if we have queued this request, if so remove
        val queued = findQueuedRequest(request, pendingQueue)
        if (queued != null) {
            val evt = AIMDownloadEvent(this, request, AIMDownloadEvent.DownloadEventType.CANCELED)
            // Passing false finishes any job and removes the request through removeRequest.
            handleDownloadComplete(evt, false)
            // fire event to manager listeners
            downloadManager.fireDownloadEvent(evt)
        }
        else {
            // cancel download provider download request
            config?.downloadProvider?.cancelDownload(request)
        }
    }

    fun deleteDownload(context: Context, request: DownloadRequest, callback: ((Boolean, AIMDownloadEvent?) -> Unit)? = null) {

        // Returns without invoking the callback when no metadata exists for the content.
        val metadata = metadataHelper.getMetadataFor(request.content) ?: return

        var del = false

        metadata.uriForContent?.let { uriStr ->

            val uri = Uri.parse(uriStr)
            val path = uri.path
            LogHelper.debug(this, "Attempting to delete download at $path")

            path?.let {
                val file = File(it)
                // TODO check filesize?
                if (file.exists()) {
                    del = file.delete()
                }
                else LogHelper.debug(this, "Could not delete download, file does not exist")
            } ?: LogHelper.debug(this, "Could not delete download, file does not exist")
        }

        // The callback gets false when there is no stored uri or path, the file is missing, or
        // File.delete fails.
        if (!del) {
            LogHelper.warn(this, "Problem deleting download")
            callback?.invoke(false, null)
        }
        else {
            // create event
            val evt = AIMDownloadEvent(this, request, AIMDownloadEvent.DownloadEventType.DELETED)
            // return download event to caller
            callback?.invoke(true, evt)
            // todo fire event?
            LogHelper.debug(this, "Download deleted")
        }

        // delete metadata from device
        config?.let {
            // Metadata is deleted whether or not the file was removed, provided a config is set.
            metadataHelper.deleteMetadata(context, request, it)
        }
    }

    private fun findQueuedRequest(request: DownloadRequest, queue: ConcurrentLinkedQueue<QueuedDownload>): QueuedDownload? {

        val iter = queue.iterator()
        while (iter.hasNext()) {
            val qd = iter.next()
            // Matches by request equality with a linear scan of the queue.
            if (qd.request == request) return qd
        }

        return null
    }


    // config

    fun setConfig(config: DownloadConfig) {
        this.config = config
    }

    /**
     * Empties both work collections and drops the notifier, but leaves the id and content maps
     * untouched.
     */
    fun clearDown() {

        pendingQueue.clear()
        inProgress.clear()

        notifier?.clearDown()
        notifier  = null
    }


    // notification handling

    fun onServiceBound(downloadService: Service, notificationRequestCode: Long) {

        // The service becomes the context for queued work and target paths, and each bind creates
        // a new notifier.
        contextRef = WeakReference(downloadService)
        notifier = DownloadNotifier(notificationRequestCode)

        // The notifier is initialised only if setConfig has already run.
        config?.let { downloadConfig ->
            notifier?.init(downloadService, downloadConfig)
        }
    }

    fun isRequested(content: DownloadContent) = getRequestForContent(content) != null

    /**
     * Only running requests report progress, so queued or unknown content reports 0.
     */
    fun getProgress(content: DownloadContent): Float {

        for (request in inProgress) {
            if (request.content == content) return request.progress
        }

        return 0f
    }

    fun getRequestForContent(content: DownloadContent): DownloadRequest? = requestsByContent[content]

    // download listener

    override fun downloadEventReceived(evt: AIMDownloadEvent) {

        val request = evt.request

        when (evt.event) {

            AIMDownloadEvent.DownloadEventType.IN_PROGRESS -> {
                evt.data?.getFloat("progress")?.let {
                    request.progress = it
                }

                // Per-request notifications need both an assigned id and a config.
                val id = requestIds[request]
                config?.let { downloadConfig ->
                    if (id != null) {
                        notifier?.updateNotificationForRequest(downloadConfig, request, id)
                    }
                }
            }

            AIMDownloadEvent.DownloadEventType.META_DATA_UPDATED -> {

                LogHelper.debug(this, "handleMetadataUpdated $evt")
                request.progress = 0f

                // check that download successfully completed
                val exists = metadataHelper.contentExists(request.content)
                // If metadata exists, the download is finished and removed; if its recorded file
                // path is missing on disk, the whole download is deleted through the manager.
                if (exists) {

                    removeRequest(request)

                    // check corresponding file download exists, if not delete download completely
                    metadataHelper.getMetadataFor(request.content)?.let { metadata ->
                        val uriForContent = metadata.uriForContent
                        val path = uriForContent?.let { Uri.parse(it).path }
                        if (path == null || File(path).exists().not()) {
                            LogHelper.debug(this, "Corresponding downloaded file could not be found for $metadata, deleting download")
                            downloadManager.deleteDownload(request)
                        }
                    }
                }
            }

            AIMDownloadEvent.DownloadEventType.COMPLETE_SUCCESS, AIMDownloadEvent.DownloadEventType.COMPLETE_FAILED, AIMDownloadEvent.DownloadEventType.METADATA_UPDATE_FAILED -> {
                // All three events end the request, and only COMPLETE_SUCCESS counts as success.
                handleDownloadComplete(evt, evt.event == AIMDownloadEvent.DownloadEventType.COMPLETE_SUCCESS)
            }

            else -> Unit
        }

        // Forwarded after local handling, so manager listeners see the helper's updated state.
        downloadManager.downloadEventReceived(evt)
    }
}
