/*
 * Sets up a player whose provider is a recording route, plays an on-demand episode through the
 * cast manager, then inflates the player widget's remote views to read the title and text and to
 * click the play/stop button. The route's state decides which action the button broadcasts, so a
 * test can change route.state between clicks. The player config, the bound flag and the widget
 * manager's state monitor outlive a test, so setUp fills them in order and tearDown puts them
 * back.
 */
package ie.dalmetix.base.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.cast.CastPlaybackManager
import app.lookup.WidgetManager
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.player.MediaService
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.RecordingRoute
import com.renvolia.framework.player.PlayerConfig
import com.renvolia.framework.player.PlayerLayoutIds
import com.renvolia.framework.player.PlayerViewIds
import com.renvolia.framework.player.widget.WidgetActionReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home-screen widget shows the service playing and its play/stop button sends the action that
 * fits the playback state; a placed widget is redrawn when another service starts.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerWidgetTest {

    /**
     * Shared with the router below; its state field is what the paused case changes.
     */
    private val route = RecordingRoute()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        val router = CastPlaybackManager(ipStreamingPlayerProvider = route)
        // The config must carry the router before play and init run, since both go through Player.
        Player.setConfig(PlayerConfig(playerProviderRouter = router, lifecycleManager = null))
        val stream = MediaService.OfflineSource.OnDemandStream("http://127.0.0.1/episode.wav", "audio/wav")
        val source = MediaService.OfflineSource(stream, stream)
        val episode = MediaService(theId = "episode-1", theTitle = "Morning Show", theDescription = "News and music").apply {
            // Registers the single source under the on-demand type; it is the same source passed
            // to play and init.
            sources[SourceType.IP_OD] = listOf(source)
        }
        router.play(stream, source, episode, 0L)
        Player.init(episode, source)
        // Set before WidgetManager.init and cleared in tearDown, since this flag outlives the
        // test.
        Player.bound = true
        WidgetManager.init(context)
    }

    @After
    fun tearDown() {
        WidgetManager.appStateMonitor = null
        Player.bound = false
        Player.setConfig(PlayerConfig.defaultConfig)
    }

    private fun clickPlayStop(): String? {
        // Uses widget id 1; applying the views to a plain frame layout lets their ids be looked up
        // like ordinary views.
        val views = PlayerWidget().getView(context, 1)!!
        val root = views.apply(context, FrameLayout(context))
        assertEquals("Morning Show", root.findViewById<TextView>(PlayerViewIds.txtVwTitle)!!.text.toString())
        assertEquals("News and music", root.findViewById<TextView>(PlayerViewIds.txtVwText)!!.text.toString())
        // Counting broadcasts before the click lets the method return only what this click sent,
        // or null if it sent nothing.
        val before = shadowOf(context as android.app.Application).broadcastIntents.size
        root.findViewById<ImageButton>(PlayerViewIds.btnPlayerPlayStop)!!.performClick()
        // Runs the main looper so the broadcast behind the button is delivered before it is
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(context as android.app.Application).broadcastIntents.drop(before).lastOrNull()?.action
    }

    @Test
    fun aPlacedWidgetIsRedrawnWithTheServiceThatStartsPlaying() {
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        fun title(id: Int) = widgets.getViewFor(id).findViewById<TextView>(PlayerViewIds.txtVwTitle)!!.text.toString()
        // Places one widget with the 4x2 layout and returns its id; idling afterwards lets the
        // provider draw it.
        val id = widgets.createWidget(PlayerWidget::class.java, PlayerLayoutIds.player_widget_4_2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Morning Show", title(id))

        val stream = MediaService.OfflineSource.OnDemandStream("http://127.0.0.1/news.wav", "audio/wav")
        val source = MediaService.OfflineSource(stream, stream)
        val news = MediaService(theId = "station-2", theTitle = "News at One").apply {
            sources[SourceType.IP_OD] = listOf(source)
        }
        // The test makes no widget call here: initialising the player with another service must by
        // itself redraw the placed widget once the looper runs.
        Player.init(news, source)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("News at One", title(id))
    }

    @Test
    fun showsWhatPlaysAndItsButtonSendsTheFittingAction() {
        // an on-demand episode that can pause shows pause while it plays
        assertEquals(WidgetActionReceiver::class.java.name + ".action.PAUSE", clickPlayStop())

        // With the route now reporting paused, the same click must send PLAY. Each expected action
        // is the receiver's class name plus a suffix.
        route.state = AIMPlayerEvent.PlaybackState.PAUSED
        assertEquals(WidgetActionReceiver::class.java.name + ".action.PLAY", clickPlayStop())
    }
}
