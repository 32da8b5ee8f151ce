/*
 * Maps an action data's id to a new action object built from that same data. Every call makes a
 * fresh instance, and ids other than the six handled here give null.
 */
package interactive.action

import actions.Action
import actions.Action.ActionId
import actions.BrowseAction
import actions.CalendarAction
import actions.CallStateTracker
import actions.DownloadAction
import actions.PlayMediaFileAction
import actions.SkipAction
import com.obleno.dalteren.internal.model.ActionTypeData

/**
 * Builds the action an interactive ad's action data names; null for a kind with no action here.
 */
internal class ActionBuilder {

    /**
     * A null data and an unhandled id both return null, so a caller cannot tell the two apart.
     */
    fun build(data: ActionTypeData?): Action? {
        if (data == null) return null
        return when (data.actionId) {
            ActionId.CALL -> CallStateTracker(data)
            ActionId.BROWSE -> BrowseAction(data)
            ActionId.CALENDAR -> CalendarAction(data)
            ActionId.DOWNLOAD_IMAGE_FILE -> DownloadAction(data)
            ActionId.SKIP -> SkipAction(data)
            ActionId.PLAY_MEDIA_FILE -> PlayMediaFileAction(data)
            else -> null
        }
    }
}
