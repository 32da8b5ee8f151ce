/*
 * Runs after the user picks a target in a share chooser. It reads the chosen app's component from
 * the broadcast and turns its package into a readable app label. It then sends a share analytics
 * event and a share report tagged with that label. Content title, type and id come from the
 * intent's extras, and show and presenter names come from ScheduleRepo.
 */
package ie.dalmetix.base.model.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.renvolia.framework.analytics.Analytics
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.user.ReportingManager
import app.log2.LogHelper

class ShareReceiver : BroadcastReceiver() {

    companion object {
        private var contentId: Int = 0

        fun setContentId(i: Int) {
            contentId = i
        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        LogHelper.debug(this, "Received intent after selection: ${intent.extras!!}")
        LogHelper.debug(this, "EXTRA_CHOSEN_COMPONENT: ${intent.extras!!.get("android.intent.extra.CHOSEN_COMPONENT")!!}")

        // Extras and the chosen component must be present: a missing bundle or component throws
        // here, before the try block.
        val intentExtras = intent.extras!!
        val chosenComponent = intentExtras.get("android.intent.extra.CHOSEN_COMPONENT") as ComponentName

        try {

            // If the package cannot be resolved, getApplicationInfo throws and the catch below
            // skips both the event and the report.
            val ai = context.packageManager.getApplicationInfo(chosenComponent.packageName, 0)
            val shareAppName = context.packageManager.getApplicationLabel(ai).toString()

            LogHelper.debug(this, "shareAppName: $shareAppName")

            // Analytics
            Analytics.newEvent(BellaVexAnalytics.Event.SHARE_ITEM).apply {
                // Absent title or type extras are sent as empty strings.
                putValue(BellaVexAnalytics.PlaceHolder.CONTENT_TITLE, intent.getStringExtra("CONTENT_TITLE").orEmpty())
                putValue(BellaVexAnalytics.PlaceHolder.CONTENT_TYPE, intent.getStringExtra("CONTENT_TYPE").orEmpty())
                putValue(BellaVexAnalytics.PlaceHolder.AUDIO_PLAYING, BellaVexAnalytics.isPlaying)
                // SHOW and ONAIR_SHOW_NAME both carry the same on-air show name.
                putValue(BellaVexAnalytics.PlaceHolder.SHOW, ScheduleRepo.onairShowName)
                putValue(BellaVexAnalytics.PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.onairShowName)
                putValue(BellaVexAnalytics.PlaceHolder.PRESENTERS, ScheduleRepo.onairShowPresenters)
                putValue(BellaVexAnalytics.PlaceHolder.SHARE_PLATFORM, shareAppName)
            }.also { ae ->

                Analytics.sendAnalyticEvent(ae)
            }

            // Report
            ReportingManager.reportShare(intent.getIntExtra("CONTENT_ID", 0), shareAppName)

        } catch (e: Exception) {
        }
    }
}
