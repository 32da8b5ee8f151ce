/*
 * Starts analytics as the app's start-up does, with a page provider that maps only RadioScreen to
 * a page name. It then sends events and reads back what the audience SDK's provider stored in its
 * database, which runs through the shadow connection named in the config. storedEvents waits until
 * analytics stops initialising before it reads, so an event sent early is read only once the
 * mappings have loaded. The provider list, the analytics state and the startup singleton are
 * cleared around each test, so one test's providers and mappings do not carry over.
 */
package ie.dalmetix.core.model.analytics

import android.app.Application
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.AnalyticsModel
import com.norrilor.serendipity.internal.storage.database.AnalyticsDatabase
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.stations.StationItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's analytics as the start-up sets them up: the framework's initializer (manifest), then
 * BellaVexAnalytics with its providers and the bundled mappings. An event reaches each provider
 * whose mapping names it; the audience SDK's provider keeps it in the SDK's analytics store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherConnection::class])
class BellaVexAnalyticsTest {

    /** A screen the page provider names. */
    class RadioScreen

    /** A screen nobody names. */
    class UnnamedScreen

    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun freshProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Player.initialized = false
    }

    @Before
    fun setUp() {
        freshProcess()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        // Emptied before init, so the list holds only what this init adds.
        BellaVexAnalytics.analyticsProviders.clear()
        // Only RadioScreen gets a name; UnnamedScreen is left out, so its page view has no
        // mapping.
        BellaVexAnalytics.init(context, object : AnalyticsPageProvider {
            override fun getPages() = hashMapOf<Class<*>, String>(RadioScreen::class.java to "radio")
        })
    }

    @After
    fun tearDown() {
        Analytics.clearDown()
        BellaVexAnalytics.clearDown()
        freshProcess()
    }

    private fun storedEvents(): List<AnalyticsModel> {
        val end = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds for initialising to end, idling the main looper every 10 ms.
        while (Analytics.initialising && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        return AnalyticsDatabase(context).dequeueAll() as List<AnalyticsModel>
    }

    @Test
    fun anEventSentBeforeTheMappingsLoadReachesTheProviders() {
        // Sent right after init, while the mappings may still be loading.
        BellaVexAnalytics.sendLikeContent(true, StationItem().apply { title = "Harbour FM" })

        val stored = storedEvents()

        // Exactly one event is stored, of the mapped type, carrying the like's own properties and
        // the common ones.
        assertEquals(listOf("liked_action"), stored.map { it.type })
        assertEquals("Like", stored[0].properties["action"])
        assertEquals("station", stored[0].properties["content_type"])
        assertEquals("Harbour FM", stored[0].properties["station"])
        assertEquals("YES", stored[0].properties["registered"])
        assertEquals("android", stored[0].properties["platform"])
    }

    @Test
    fun onlyPageViewsOfNamedScreensAreSentUnderTheirMappedName() {
        // Called first to wait out start-up and drain anything already stored, so the next call
        // reads only what this test sends.
        storedEvents()
        // The unnamed screen's view must store nothing; only the named screen yields a screen_view
        // under its mapped display name.
        Analytics.sendPageView(UnnamedScreen::class.java, hashMapOf())
        Analytics.sendPageView(RadioScreen::class.java, hashMapOf())

        val stored = storedEvents()

        assertEquals(listOf("screen_view"), stored.map { it.type })
        assertEquals("Radio", stored[0].properties["screen_name"])
        assertTrue(stored[0].properties.containsKey("audio_playing"))
    }

    @Test
    fun anEventsExtraParametersAreNotCarriedIntoTheNextEvent() {
        storedEvents()
        // The extra parameter is set on this one event; the like sent next must not pick it up.
        Analytics.sendAnalyticEvent(Analytics.newEvent(BellaVexAnalytics.Event.LIKED_ACTION).apply { additionalParameters["campaign"] = "spring" })
        BellaVexAnalytics.sendLikeContent(true, StationItem().apply { title = "Harbour FM" })

        val stored = storedEvents()

        assertEquals("spring", stored[0].properties["campaign"])
        assertFalse(stored[1].properties.containsKey("campaign"))
    }
}
