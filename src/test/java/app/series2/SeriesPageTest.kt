package app.series2

import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import com.renvolia.framework.feed.startFeedsAsync
import devserver.ContentServerRule
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.series.SeriesRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import androidx.navigation.NavDestination.Companion.hasRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.w3c.dom.Element
import xml.XmlConfig
import java.net.URL
import java.time.Duration
import javax.xml.parsers.DocumentBuilderFactory

/**
 * A series' page in the home graph: a series the content server lists opens its page, whose header
 * (the page binding's included layouts) shows the series' title, description and follow button, and
 * its list the series' episodes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherConnection::class], qualifiers = "w360dp-h2000dp")
class SeriesPageTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule(appConfig = true)

        private val server get() = contentServer.server
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val scope = CoroutineScope(Dispatchers.IO)
    private var controller: ActivityController<MainActivity>? = null

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    @Before
    fun setUp() {
        Navigator.clear()
        val root = URL(server.configUrl()).openStream().use {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement
        }
        val config = XmlConfig()
        for (i in 0 until root.childNodes.length) {
            (root.childNodes.item(i) as? Element)?.let { config.getValues()[it.nodeName] = it }
        }
        Api.init(config, ApplicationProvider.getApplicationContext())
        SeriesRepo.init()
        scope.startFeedsAsync(listOf(SeriesRepo.feed))
        idleUntil { SeriesRepo.getSeries()?.isNotEmpty() == true }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        SeriesRepo.stopSeriesFeed()
        scope.cancel()
        Navigator.clear()
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSeriesOpensItsPageWithItsHeaderAndEpisodes() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { this.controller = it }
        val activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.create().start().postCreate(null).resume().visible()
        idleUntil { Navigator.appController()?.navController()?.currentBackStackEntry != null }

        Navigator.navigateTo(SeriesRepo.getSeries(201))
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()?.view
        fun listed() = page()?.let { texts(it) }.orEmpty()
        idleUntil { "Harbour Stories" in listed() }

        assertTrue(Navigator.appController()!!.navController().currentBackStackEntry!!.destination.hasRoute(Routes.FragmentSeriesDetail::class))
        assertTrue(listed().containsAll(listOf("Harbour Stories", "Tales from the people who work the docks", "Follow")))

        // its episodes, newest first, from the series' feed (which the page asks for over https)
        val episodes = listOf("The Last Ferry", "Ropes and Knots", "The Night Shift")
        idleUntil { listed().containsAll(episodes) }
        assertEquals(episodes, listed().filter { it in episodes })
    }
}
