/*
 * Decides what happens to the player and the app's shared singletons when the user leaves. A back
 * press while the player is buffering or playing only finishes the activity, which leaves playback
 * and all state alive. Any other back press, and every task removal, runs clearDown. That releases
 * the player, core, lifecycle tracker and each repo and manager, then marks the initializer as not
 * initialised.
 */
package ie.dalmetix.base.model.closebehaviour

import android.app.Activity
import app.close.ExitHandler
import app.lifecycle.ActivityLifecycleTracker
import app.log2.LogHelper
import app.resources.AppInitializer
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.core.Core
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import ie.dalmetix.core.model.location.BellavexLocationManager
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.core.model.strings.StringRepo
import ie.dalmetix.core.model.user.ReportingManager

open class RadioAppCloseBehaviour : ExitHandler {

    /**
     * Player and Core are cleared before the repos and managers, and the initializer flag is reset
     * last, only if an instance exists.
     */
    open fun clearDown() {
        LogHelper.debug(
            this,
            "Clear down player and core resources"
        )

        Player.clearDown()
        Core.clearDown()
        ActivityLifecycleTracker.clearDown()
        ScheduleRepo.clearDown()
        CategoryRepo.clearDown()
        SeriesRepo.clearDown()
        ShowRepo.clearDown()
        StreamRepo.clearDown()
        QueueManager.clearDown()
        StringRepo.clearDown()
        ReportingManager.clearDown()
        BellavexLocationManager.clearDown()
        FreeListenRepo.clearDown()
        AppInitializer.instance?.initialised = false
    }

    override fun handleExitFromBackPress(activity: Activity): Boolean {
        // Both BUFFERING and PLAYING count as active playback, so a stream that is still loading
        // is kept as well.
        return if (Player.playbackState == AIMPlayerEvent.PlaybackState.BUFFERING || Player.playbackState == AIMPlayerEvent.PlaybackState.PLAYING) {
            LogHelper.debug(
                this,
                "Close and keep streaming..."
            )
            activity.finish()
            true
        } else {
            LogHelper.debug(
                this,
                "Exit from back press."
            )

            clearDown()
            activity.finish()
            true
        }
    }

    // Exits when the user removes the app from the recents tray, i.e. swiping it away
    override fun handleExitFromTaskRemove() {
        LogHelper.debug(
            this,
            "Exit from task removed."
        )
        // Runs clearDown whatever the playback state, unlike the back press path.
        clearDown()
    }
}
