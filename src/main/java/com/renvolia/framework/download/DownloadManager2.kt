/*
 * Runs downloads as a process-wide singleton. Callers call init with a context, register listeners
 * and then call startDownload. A request either goes straight to DownloadHelper when a service is
 * bound or waits for a storage-permission grant. When nothing is bound, it first starts and binds
 * DownloadService below API 34, or schedules DownloadJobService from API 34, queuing the request
 * for the no-arg startDownload. Shared state is the bound flag, the pending request, the job queue
 * and weak references to the context, service and activity. Events received as a DownloadListener
 * are re-posted to every listener on the main thread.
 */
package com.renvolia.framework.download

import android.Manifest
import android.app.Activity
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.widget.Toast

import androidx.lifecycle.Observer

import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.base.download.AIMDownloadManagerConfig
import com.renvolia.framework.base.download.AIMDownloadMetaDataType
import com.renvolia.framework.download.metadata.DrawableDownloadRequest
import com.renvolia.framework.download.metadata.MetadataHelper

import app.download.DownloadContent
import app.download.DownloadListener
import app.download.DownloadManagerStub
import app.download.DownloadRequest2
import app.log2.LogHelper
import app.media.MediaService
import app.permissions3.PermissionRequestHandler
import app.permissions2.PermissionRequest
import app.permissions2.PermissionRequestListener
import app.storage.isExternalStorageWritable

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DownloadManager2 : DownloadManagerStub(), ServiceConnection, PermissionRequestListener, DownloadListener {

    /**
     * Set by onServiceBound or onServiceConnected and reset by onServiceDisconnected or clearDown.
     * startDownload uses it to choose between downloading now and starting the service.
     */
    private var bound = false

    /**
     * Set only by init, and reading context before init throws
     * UninitializedPropertyAccessException. It is held weakly so the singleton does not keep the
     * context alive.
     */
    private lateinit var contextRef: WeakReference<Context?>
    /**
     * This is null once the context is collected, and most callers then skip their work with no
     * event or error.
     */
    private val context get() = contextRef.get()

    /**
     * Set by onServiceBound and cleared by clearDown. The foreground calls act on it only while it
     * is alive and is a DownloadService.
     */
    private var serviceRef: WeakReference<Service>? = null

    private var activityRef: WeakReference<Activity?>? = null

    /**
     * The request last started. A permission grant downloads it, the no-arg startDownload retries
     * it, and a failed service start reports and clears it.
     */
    private var pendingRequest: DownloadRequest2? = null

    // The requests made while the download job is awaited; the job starts each of them.
    private val jobRequests = ArrayList<DownloadRequest2>()

    private val listeners = ArrayList<DownloadListener>()

    private val metadataHelper = MetadataHelper()

    private val downloadHandler = DownloadHelper(this, metadataHelper)

    private var _config: DownloadConfig = DownloadConfig.defaultConfig
    override fun getConfig(): DownloadConfig = _config
    /**
     * The value must be a DownloadConfig, or the cast throws ClassCastException. The metadata
     * helper is re-initialised only while the context is alive, but the download helper always
     * gets the new config.
     */
    override fun setConfig(value: AIMDownloadManagerConfig) {
            _config = value as DownloadConfig
            context?.let { metadataHelper.init(it, value, downloadHandler) }
            downloadHandler.setConfig(value)
        }

    //region lifecycle

    fun init(context: Context) {
        LogHelper.info(this, "init")
        contextRef = WeakReference(context)
    }

    /**
     * Each listener gets its own coroutine on the main dispatcher, so delivery happens after this
     * returns and always on the main thread.
     */
    internal fun fireDownloadEvent(evt: AIMDownloadEvent) {
        LogHelper.info(this, "fireDownloadEvent $evt")
        listeners.forEach {
            CoroutineScope(Dispatchers.Main).launch {
                it.downloadEventReceived(evt)
            }
        }
    }

    /**
     * Hands the service to the helper together with the time of this call. Below API 34 it
     * promotes the service to the foreground when the app is in the background or a notification
     * is configured. Until bound is set here or in onServiceConnected, startDownload keeps
     * starting the service.
     */
    fun onServiceBound(downloadService: Service) {
        serviceRef = WeakReference(downloadService)

        val reqRecvTime = System.currentTimeMillis()

        downloadHandler.onServiceBound(downloadService, reqRecvTime)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (config.lifecycleManager?.isAppInBackground() == true || config.showNotificationInForeground) {
                pushServiceToForeground()
            }
        }

        bound = true
    }

    private fun pushServiceToForeground() {
        LogHelper.debug(this, "pushServiceToForeground")
        serviceRef?.get()?.takeIf { it is DownloadService }?.let {
            downloadHandler.pushServiceToForeground(it as DownloadService, config)
        }
    }

    /**
     * Drops the pending and queued requests, clears the helper, stops any live service and clears
     * the download provider. When nothing is bound it only logs that, and still does the rest.
     */
    override fun clearDown() {
        LogHelper.debug(this, "stopService")
        pendingRequest = null
        jobRequests.clear()
        downloadHandler.clearDown()

        if (bound) {
            // bindService is called only below API 34, so only there is the connection undone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context?.unbindService(this)
            }

            bound = false
        } else {
            LogHelper.debug(this, "Service not bound")
        }

        serviceRef?.get()?.stopSelf()
        serviceRef = null

        _config.downloadProvider?.clearDown()
    }

    //endregion

    //region public methods

    override fun addDownloadListener(listener: DownloadListener) {
        // Membership uses equals, so adding an equal listener twice leaves one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeDownloadListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    override fun observeMetadata(observer: Observer<Map<String, AIMDownloadMetaDataType>>) {
        metadataHelper.observeMetadata(observer)
    }

    override fun stopObservingMetadata(observer: Observer<Map<String, AIMDownloadMetaDataType>>) {
        metadataHelper.stopObservingMetadata(observer)
    }

    override fun getProgress(content: DownloadContent) = downloadHandler.getProgress(content)

    /**
     * With no queued job requests this retries the pending request. Otherwise it starts the queued
     * requests and does not retry the pending one.
     */
    override fun startDownload() {
        // Each is made the pending request first, so it keeps the id it was given.
        if (jobRequests.isEmpty()) pendingRequest?.let { startDownload(it, activityRef?.get()) }
        // The queue is copied and cleared before the loop because startDownload can append to
        // jobRequests again. Iterating the live list would then throw
        // ConcurrentModificationException.
        jobRequests.toList().also { jobRequests.clear() }.forEach { pendingRequest = it; startDownload(it, activityRef?.get()) }
    }

    /**
     * Returns at once for content already requested. It fails early when external storage is not
     * writable. Otherwise the request becomes pending, getting an id only when it differs by
     * equals from the current pending one. It then downloads now, waits for a permission grant, or
     * starts the service or job.
     */
    override fun startDownload(request: DownloadRequest2, activity: Activity?) {
        LogHelper.info(this, "startDownload ${request.content}")
        if (isRequested(request.content)) return

        // When the context is gone, both the toast and the COMPLETE_FAILED event are skipped, so
        // the caller hears nothing.
        if (!isExternalStorageWritable()) {
            context?.apply {
                Toast.makeText(
                    this,
                    StringResourceIds.cannot_complete_operation_storage_not_mounted,
                    Toast.LENGTH_SHORT
                ).show()
                fireDownloadEvent(AIMDownloadEvent(this, request, AIMDownloadEvent.DownloadEventType.COMPLETE_FAILED))
            }
            return
        }

        // Set the app lifecycle callback here
        config.lifecycleManager?.addActivityLifeCycleCallback(this)

        // A request equal to the pending one keeps its id. Any other request replaces it, so only
        // the latest one awaits a permission result.
        val requestSwitched = request != pendingRequest

        if (requestSwitched) {
            pendingRequest = request
            downloadHandler.assignIdForRequest(request)
        }

        // Overwritten even with null, so the no-arg startDownload reuses the activity of the
        // latest call.
        activityRef = WeakReference(activity)

        if (bound) {
            if (config.storageType == AIMDownloadManagerConfig.StorageType.PRIVATE) {
                context?.let { downloadHandler.download(it, request) }
            } else {
                // With both an activity and a lifecycle manager, the download waits for
                // onPermissionRequestComplete.
                if (activity != null) {
                    config.lifecycleManager?.let { lifecycleManager ->
                        PermissionRequestHandler.requestPermission(
                            activity,
                            PermissionRequest(
                                permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                permissionRequestListener = this,
                                rationaleText = request.permissionRationalText,
                                lifecycleManager = lifecycleManager
                            )
                        )
                    }
                    // Without a lifecycle manager no permission prompt can be shown, so the
                    // download is attempted directly.
                    if (config.lifecycleManager == null) context?.let { downloadHandler.download(it, request) }
                } else {
                    // Without an activity no prompt can be shown, so the download is attempted
                    // without asking.
                    context?.let { downloadHandler.download(it, request) }
                }
            }
        } else {
            LogHelper.debug(this, "startService")
            context?.let { ctx ->
                var intent: Intent

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val network = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()

                    // Job id 1 is fixed, so scheduling again replaces any pending download job
                    // instead of adding another; the job starts every request made meanwhile.
                    jobRequests += request
                    val builder = JobInfo.Builder(1, ComponentName(ctx, DownloadJobService::class.java))
                        .setRequiredNetwork(network)
                        .setUserInitiated(true)

                    val jobScheduler = ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                    jobScheduler.schedule(builder.build())
                    // On API 34+ the job takes over and nothing is bound; the requests are left
                    // for the job service to pick up.
                    return
                } else {
                    // The service is started as a foreground service on API 26+ when the app is in
                    // the background or a notification is configured, and as a plain service
                    // otherwise. It is then bound with the START_DOWNLOAD action. bound becomes
                    // true only later, through a callback.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (config.lifecycleManager?.isAppInBackground() == true || config.showNotificationInForeground) {
                                intent = Intent(ctx, DownloadService::class.java)
                                ctx.startForegroundService(intent)
                            } else {
                                intent = Intent(ctx, DownloadService::class.java)
                                ctx.startService(intent)
                            }
                        } else {
                            intent = Intent(ctx, DownloadService::class.java)
                            ctx.startService(intent)
                        }

                        intent = Intent(ctx, DownloadService::class.java)
                        intent.action = "${DownloadService::class.java.name}.action.START_DOWNLOAD"
                        ctx.bindService(intent, this, Context.BIND_AUTO_CREATE)
                    } catch (e: Exception) {
                        // ForegroundServiceStartNotAllowedException exists only from API 31, so
                        // the version is checked before the type.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                            LogHelper.warn(ctx, "Cannot start foreground service whilst app is in the background API 31+")
                        } else {
                            LogHelper.error(ctx, e)
                        }

                        // pendingRequest is this request here, so its listeners get
                        // COMPLETE_FAILED and a later no-arg startDownload will not retry it.
                        pendingRequest?.let { fireDownloadEvent(AIMDownloadEvent(ctx, it, AIMDownloadEvent.DownloadEventType.COMPLETE_FAILED)) }
                        pendingRequest = null
                    }
                }
            }
        }
    }

    override fun isRequested(content: DownloadContent) = downloadHandler.isRequested(content)

    override fun isContentDownloaded(content: DownloadContent) = metadataHelper.contentExists(content)

    /**
     * Counts a file only when metadata exists for the content, but measures the file at the
     * content's own downloadFileUri. Otherwise it returns 0.
     */
    override fun getDiskSpaceUsedInBytes(content: DownloadContent): Long {
        var bytes = 0L

        metadataHelper.getMetadataFor(content)?.apply {
            bytes = this@DownloadManager2.getFileSize(content.downloadFileUri?.toString())
        }

        return bytes
    }

    override fun getTotalDiskSpaceUsedInBytes(): Long {
        var bytes = 0L
        // Sums the file behind each metadata entry, and null metadata gives 0.
        metadataHelper.metadata?.forEach { entry -> bytes += getFileSize(entry.value.uriForContent) }
        return bytes
    }

    private fun getFileSize(fileurl: String?): Long {
        if ( fileurl == null) {
            LogHelper.debug(this, "Could not determine download size, file uri is null")
            return 0
        }

        try {
            val uri = Uri.parse(fileurl)
            val filePath = uri.path

            filePath?.apply {
                LogHelper.debug(this@DownloadManager2, "Attempting to determine size of  download at $filePath")
                val file = File(filePath)

                if (file.exists()) {
                    val len = file.length()
                    LogHelper.debug(this@DownloadManager2, "Length of file at $filePath is $len bytes")
                    return len
                } else {
                    LogHelper.debug(this@DownloadManager2, "Could not determine download size, file does not exist")
                    return 0
                }
            }
        } catch (se: SecurityException) {
            LogHelper.warn(this, se, "Problem obtaining file size for $this")
            return 0
        }

        LogHelper.debug(this, "Could not determine download size, file does not exist")
        return 0
    }

    /**
     * Writes a metadata entry for each item without downloading it, wrapping the item in a
     * DownloadRequest2 with a null first argument. It does nothing once the context is gone.
     */
    override fun addToMetadata(contentList: List<DownloadContent>) {
        context?.let { c ->
            contentList.forEach { content -> metadataHelper.updateMetadata(
                DrawableDownloadRequest(
                    c.applicationContext,
                    _config,
                    DownloadRequest2(
                        null,
                        content = content
                    )
                )
            ) }
        }
    }

    override fun cancel(contentId: Int) {
        LogHelper.debug(this, "cancel $contentId")
        downloadHandler.cancel(contentId)
    }

    override fun cancel(request: DownloadRequest2) {
        LogHelper.debug(this, "cancel ${request.content}")
        downloadHandler.cancel(request)
    }

    override fun cancelAll() {
        LogHelper.debug(this, "cancel all")
        downloadHandler.cancelAll()
    }

    /**
     * The helper's completion callback is ignored, so no result reaches the caller. It does
     * nothing once the context is gone.
     */
    override fun deleteDownload(request: DownloadRequest2) {
        context?.let { c ->
            downloadHandler.deleteDownload(c, request) { _, _ -> }
        }
    }

    override fun getRequestForContent(content: DownloadContent) = downloadHandler.getRequestForContent(content)

    override fun getMetadataFor(content: DownloadContent) = metadataHelper.getMetadataFor(content)

    override fun getMetadata() = metadataHelper.metadata

    override fun getMetadataIdFor(content: DownloadContent) = metadataHelper.generateMetadataId(content)

    /**
     * Both must be non-null DownloadContent, so anything else gives false, even for two references
     * to the same object.
     */
    override fun metadataIdsMatch(a: MediaService?, b: MediaService?): Boolean {
        return if (a != null && b != null && a is DownloadContent && b is DownloadContent) {
            getMetadataIdFor(a) == getMetadataIdFor(b)
        } else {
            false
        }
    }

    override fun applyContentUriAndThumbnail(content: DownloadContent) {
        metadataHelper.applyContentUriAndThumbnail(content)
    }

    //endregion

    //region service connections

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        LogHelper.debug(this, "onServiceConnected")
        // bound is set here as well as in onServiceBound, and whichever runs first lets
        // startDownload download directly.
        bound = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        LogHelper.debug(this, "onServiceDisconnected")
        // Below API 34, the next startDownload then starts and binds the service again.
        bound = false
    }

    //endregion

    //region permission request handling

    override fun onPermissionRequestComplete(granted: Boolean) {
        LogHelper.info(this, "onPermissionRequestComplete granted : $granted")

        // A denial fires no event and leaves the request pending. A grant downloads the current
        // pendingRequest, which a later startDownload may have replaced.
        if (granted) {
            pendingRequest?.let {
                context?.let { c -> downloadHandler.download(c, it) }
            }
        }
    }

    //endregion

    //region service broadcast listener

    override fun downloadEventReceived(evt: AIMDownloadEvent) {
        fireDownloadEvent(evt)
    }

    override fun appEnteredBackground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (bound) {
                // The service is promoted only while bound, and from API 34 nothing happens here.
                pushServiceToForeground()
            }
        }
    }

    override fun appEnteredForeground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            LogHelper.debug(this, "removeServiceFromForeground")
            // stopForeground(true) also removes the notification. This runs whether or not a
            // service is bound, and does nothing when the service is gone or is not a
            // DownloadService.
            serviceRef?.get()?.takeIf { it is DownloadService }?.apply { (this as DownloadService).stopForeground(true) }
        }
    }

    //endregion
}
