/*
 * Handles a download-complete broadcast for one DownloadAction. On an ID match it records FAILED
 * when the manager has no URI for the file, otherwise records DOWNLOADED and opens the file in an
 * image viewer. Exceptions are printed rather than rethrown, and the finally block then
 * unregisters the receiver and reports the action finished to the tracker.
 */
package com.obleno.dalteren.receiver

import actions.DownloadAction
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obleno.dalteren.tracking.DetectionEvent
import interactive.detector.DetectorController

internal class DownloadReceiver(val action: DownloadAction) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // A missing intent or extra yields -1, which is then compared against the action's
            // downloadId.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
            if (action.downloadId == id) {
                val uri = action.downloadManager.getUriForDownloadedFile(id)

                if (uri == null) {
                    action.trackerRef?.get()?.actionTrackEvent(action, DetectionEvent.FAILED)
                } else {
                    action.trackerRef?.get()?.actionTrackEvent(action, DetectionEvent.DOWNLOADED)

                    // NEW_TASK lets startActivity work from a non-activity context, and the read
                    // grant lets the viewer open the URI.
                    Intent().apply {
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                        // Inside apply the Intent is the nearest receiver, so this sets the
                        // intent's action, not this receiver's action field.
                        action = Intent.ACTION_VIEW
                        setDataAndType(uri, "image/*")
                        context?.startActivity(this)
                    }
                }
            }
        } catch (e : Exception){
            println("exception download image "+e)
        }
        finally {
            // This runs even when the IDs did not match, so the first broadcast received ends this
            // receiver's registration.
            context?.unregisterReceiver(this)
            // Completion is logged by casting the tracker to DetectorController; an empty weak
            // reference skips it.
            action.trackerRef?.get()?.let { (it as DetectorController).logActionDidFinish(action) }
        }
    }
}
