/*
 * Before downloading, start checks for an app context, a download service and a non-empty URL. If
 * any is missing, it reports ERROR and, when the tracker is a detector controller, finishes
 * through it. Otherwise it registers a completion receiver, queues the request and reports
 * STARTED. The fields are internal, and the receiver is handed the action itself. When setListener
 * is given null, it falls back to the tracker saved at start.
 */
package actions

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import app.ads.player.AppContextHolder
import com.obleno.dalteren.internal.model.ActionTypeData
import com.obleno.dalteren.internal.model.DownloadFileParams
import com.obleno.dalteren.receiver.DownloadReceiver
import com.obleno.dalteren.tracking.DetectionEvent
import interactive.detector.DetectorController
import java.lang.ref.WeakReference

/**
 * Downloads the image of its params with the system's download manager; its [DownloadReceiver]
 * opens the image once the download completes.
 */
internal class DownloadAction(private val actionTypeData: ActionTypeData) : Action {
    internal var trackerRef: WeakReference<ActionTracker>? = null
    /**
     * Stays -1 until start enqueues the request; after that it holds the id that enqueue returned.
     */
    internal var downloadId: Long = -1L
    internal lateinit var downloadManager: DownloadManager

    /**
     * The tracker the download's end reports to: the detector finishes its controller right after
     * the detection, which drops the listener before the download completes.
     */
    private var downloadTracker: ActionTracker? = null

    override fun getListener(): WeakReference<ActionTracker>? = trackerRef

    override fun setListener(listener: WeakReference<ActionTracker>?) {
        // A null listener is replaced by the tracker saved at start. Before start that tracker is
        // null too, so the reference stays null.
        trackerRef = listener ?: downloadTracker?.let { WeakReference(it) }
    }

    override fun start() {
        val context = AppContextHolder.context
        val url = (actionTypeData.params as? DownloadFileParams)?.url
        val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        // Params of another type give a null URL and take this error path.
        if (context == null || manager == null || url.isNullOrEmpty()) {
            trackerRef?.get()?.actionTrackEvent(this, DetectionEvent.ERROR)
            (trackerRef?.get() as? DetectorController)?.logActionDidFinish(this)
            return
        }
        downloadManager = manager
        ContextCompat.registerReceiver(
            context, DownloadReceiver(this),
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
        )
        downloadId = manager.enqueue(
            DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        )
        // Kept as a strong reference, so a later setListener(null) can still restore it.
        downloadTracker = trackerRef?.get()
        trackerRef?.get()?.actionTrackEvent(this, DetectionEvent.STARTED)
    }

    override fun getActionTypeData(): ActionTypeData = actionTypeData
}
