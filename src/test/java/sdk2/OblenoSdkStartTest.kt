package sdk2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.ads2.ModuleLifecycleManager
import app.interactivity.InteractivityManager
import app.lifecycle.ContextHolder
import app.manager.CoreManager
import app.obleno.ObleNoBearer
import app.obleno.OblenoConfig
import app.resources.AppInitializer
import app.resources.AppManager
import com.obleno.mercury.plugin.MercuryAnalyticsPlugin
import datacollector.DataCollectorModule
import devserver.ContentServer
import devserver.appConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zc.config.ZcConfigManager

/**
 * The ad SDK starts from the app's start: the app config's `obleno` element makes the app manager
 * (made by the Application's start) put the SDK's player on the player router's IP route, and that
 * player starts the SDK, which loads the installation's ZC config from the local content server and
 * initializes the modules it enables.
 */
@RunWith(RobolectricTestRunner::class)
class OblenoSdkStartTest {

    private lateinit var server: ContentServer
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        server = ContentServer.start(0)
        System.setProperty("app.zcConfigUrl", server.zcConfigUrl())
        // as the start-up provider's lifecycle initializer does
        ContextHolder.init(application)
        // an earlier test's app start may have left the SDK running
        if (OblenoSdk.isInitialized) OblenoSdk.cleanup()
    }

    @After
    fun stopSdk() {
        if (OblenoSdk.isInitialized) OblenoSdk.cleanup()
        OblenoSdk.startInitializing.set(false)
        System.clearProperty("app.zcConfigUrl")
        server.stop()
    }

    /** The app config as the config feed fills it: each element of the root by its name. */
    /** The app manager the Application's start made, and the player router it holds. */
    private val appManager: AppManager get() = AppInitializer.instance!!
    private val router get() = appManager.playerConfig.playerProviderRouter

    private fun awaitSdk() {
        val until = System.currentTimeMillis() + 30_000
        while (!OblenoSdk.isInitialized && System.currentTimeMillis() < until) Thread.sleep(20)
        assertTrue("the SDK finished its start", OblenoSdk.isInitialized)
    }

    private val stream = ObleNoBearer("http://127.0.0.1/live.mp3", "audio/mpeg")

    @Test
    fun theObleNoElementStartsTheSdkWithTheModulesItsZcConfigEnables() {
        appManager.setOblenoConfig(
            appConfig("<config><obleno oblenoInstallationId=\"local-installation\" oblenoPlayerId=\"local-player\"/></config>".byteInputStream())
        )

        assertTrue(router.getRouteForStream(stream) is OblenoConfig)
        awaitSdk()
        assertEquals("local-player", CoreManager.playerId)
        assertEquals("local-installation", ZcConfigManager.installationId)
        assertEquals(setOf("dalteRen", "dataCollector", "cylalix", "mercury"), ModuleLifecycleManager.modulesMap.keys)
        // each enabled module runs with its part of the served ZC config
        assertEquals(8.0, InteractivityManager.configDalteRen.defaultDetectDuration, 0.0)
        assertEquals(server.eventsUrl(), MercuryAnalyticsPlugin.config.mercuryEndpoint)
        assertNull("the ZC config turns data collection off", DataCollectorModule.config)
    }

    @Test
    fun withoutAnObleNoElementTheRouterKeepsItsPlayer() {
        val ipPlayer = router.getRouteForStream(stream)
        appManager.setOblenoConfig(appConfig("<config><didomi/></config>".byteInputStream()))

        assertSame(ipPlayer, router.getRouteForStream(stream))
    }

    @Test
    fun zcValuesOutsideTheirBoundsAreClamped() {
        val config = ZcConfigManager.parseConfig(
            "{\"general\":{\"location\":{\"enabled\":true,\"precisionDecimals\":25},\"motionActivity\":{\"percentage\":150}}}"
        )!!
        assertEquals(20, config.general.location.precisionDecimals)
        assertEquals(100, config.general.motionActivity.percentage)
        val low = ZcConfigManager.parseConfig("{\"general\":{\"location\":{\"precisionDecimals\":-3},\"motionActivity\":{\"percentage\":-1}}}")!!
        assertEquals(0, low.general.location.precisionDecimals)
        assertEquals(0, low.general.motionActivity.percentage)
    }
}
