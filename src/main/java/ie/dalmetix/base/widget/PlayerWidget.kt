package ie.dalmetix.base.widget

import android.content.Context
import app.lookup.WidgetManager
import app.media.MediaService
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.PlayerStringIds
import com.renvolia.framework.player.widget.PlayerWidget4x2
import widget.WidgetBase
import com.renvolia.framework.player.MediaService as Service

/**
 * The app's 4x2 home-screen player widget.
 */
class PlayerWidget : PlayerWidget4x2() {

    override val appStateMonitor: WidgetBase = AppState

    /**
     * With nothing played before, the widget shows the app itself until a service is chosen.
     */
    override fun getDefaultService(): MediaService =
        Service(theId = DEFAULT_SERVICE_ID, theTitle = context?.getString(PlayerStringIds.app_name))

    /**
     * The app counts as initialised once the player holds its context; initialising it starts the
     * player and refreshes the widgets.
     */
    object AppState : WidgetBase() {
        override fun initialiseApp() {
            WidgetManager.getContext()?.let { Player.init(it.applicationContext) }
            appInitialised()
        }

        override fun isAppInitialised(): Boolean = Player.context != null
    }

    companion object {
        const val DEFAULT_SERVICE_ID = "widget-default"
    }
}
