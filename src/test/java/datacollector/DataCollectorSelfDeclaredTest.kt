package datacollector

import ads.request.AdRequestBuilder
import android.app.Activity
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.player.AppContextHolder
import app.manager.CoreManager
import com.obleno.core.zc.model.ZCConfig
import com.obleno.core.zc.model.ZCConfigGeneral
import com.obleno.core.zc.model.ZCConfigLocation
import com.obleno.datacollector.config.ConfigDynamic
import devserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import zc.config.ZcConfigManager

/**
 * The data collector hears each stream URL the ad request builder decorates (on the SDK's event
 * bus) and posts it with its header fields to the self-declared endpoint under the collector's
 * base URL, here the content server's; when it starts collecting it posts the device profile, and
 * the motion sensors' samples of each collection window go to the dynamic endpoint and, while the app
 * is in the foreground, each location fix to the tracking endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class DataCollectorSelfDeclaredTest {

    private lateinit var server: ContentServer
    private val startedWith = CoreManager.playerId
    private val zcConfigWas = ZcConfigManager.zcConfig

    @Before
    fun startServer() {
        server = ContentServer.start(0)
    }

    @After
    fun stop() {
        DataCollectorModule.uninitialize()
        DataCollectorModule.disableDataCollection = false
        CoreManager.playerId = startedWith
        ZcConfigManager.zcConfig = zcConfigWas
        AppContextHolder.cleanup()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Decorates [url] as the stream manager does before it plays a live stream. */
    private fun decorate(url: String) {
        // The SDK's start sets the player id the builder requires.
        CoreManager.playerId = "player-1"
        AdRequestBuilder(server = url, isPlayingLive = true).buildUri {}
    }

    private fun postsAfter(millis: Long, until: (List<Array<String>>) -> Boolean): List<Array<String>> {
        val deadline = System.currentTimeMillis() + millis
        while (!until(server.dataCollectorPosts()) && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return server.dataCollectorPosts()
    }

    @Test
    fun aDecoratedAdUrlIsPostedToTheSelfDeclaredEndpoint() {
        DataCollectorModule.initialize(DataCollectorModule.ConfigDataCollector(baseURL = server.dataCollectorUrl()), null)
        decorate("http://localhost/live/stream.mp3")

        val post = postsAfter(30_000) { it.any { p -> p[0] == "selfDeclared" } }.single { it[0] == "selfDeclared" }
        assertTrue(post[1], post[1].contains("\"selfDeclared\":\"http://localhost/live/stream.mp3?"))
        assertTrue(post[1], post[1].contains("aw_0_req.playerid=player-1"))
        assertTrue(post[1], post[1].contains("playlive=true"))
    }

    @Test
    fun theDeviceProfileIsPostedOnceWhenCollectionStarts() {
        CoreManager.playerId = "player-1"
        DataCollectorModule.initialize(DataCollectorModule.ConfigDataCollector(baseURL = server.dataCollectorUrl()), null)

        val post = postsAfter(30_000) { it.isNotEmpty() }.single()
        assertEquals("profile", post[0])
        assertTrue(post[1], post[1].contains("\"playerID\":\"player-1\""))
        assertTrue(post[1], post[1].contains("\"schemaVersion\":1"))
        assertTrue(post[1], post[1].contains("\"clientVersion\":\"1.0.0\""))
    }

    @Test
    fun theAccelerometerSamplesOfAWindowArePostedToTheDynamicEndpointWhenItCloses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.context = app
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val dynamic = ConfigDynamic(collectionDuration = 1.0, accelerometer = ConfigDynamic.ConfigSensor(frequency = 50))
        DataCollectorModule.initialize(DataCollectorModule.ConfigDataCollector(baseURL = server.dataCollectorUrl(), dynamic = dynamic), null)

        // The first window opens at once and registers the accelerometer's listener.
        val deadline = System.currentTimeMillis() + 10_000
        while (sensors.listeners.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
            .setValues(floatArrayOf(0.5f, 9.75f, -1.25f)).setTimestamp(1L).build())

        val post = postsAfter(30_000) { it.any { p -> p[0] == "dynamic" } }.single { it[0] == "dynamic" }
        assertTrue(post[1], post[1].contains("\"acc\":[{\"timestamp\":"))
        assertTrue(post[1], post[1].contains("\"x\":0.5,\"y\":9.75,\"z\":-1.25}]"))
        assertTrue(post[1], post[1].contains("\"gyro\":[]"))
        assertTrue(sensors.listeners.isEmpty())
    }

    @Test
    fun aLocationFixIsPostedToTheTrackingEndpointOnceTheAppIsInTheForeground() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        AppContextHolder.initialize(app)
        // The ZC config collects the location with two decimals of each coordinate.
        ZcConfigManager.zcConfig = ZCConfig(general = ZCConfigGeneral(location = ZCConfigLocation(enabled = true, precisionDecimals = 2)))
        DataCollectorModule.initialize(DataCollectorModule.ConfigDataCollector(baseURL = server.dataCollectorUrl()), null)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 53.34981
            longitude = -6.26031
            time = 1_700_000_000_000L
            accuracy = 20f
        }
        // In the background no update is asked for.
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty())

        Robolectric.buildActivity(Activity::class.java).setup()
        locations.simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()

        val posts = postsAfter(30_000) { it.any { p -> p[0] == "tracking" } }
        val post = posts.single { it[0] == "tracking" }
        assertTrue(post[1], post[1].contains("\"gps\":{\"lat\":53.35,\"long\":-6.26,\"epoch\":1700000000000,"))
        assertTrue(post[1], post[1].contains("\"hAccuracy\":20.0"))
        assertTrue(post[1], post[1].contains("\"headerFields\":{"))
    }

    @Test
    fun collectionTurnedOffByTheIntegratorPostsNothing() {
        DataCollectorModule.disableDataCollection = true
        DataCollectorModule.initialize(DataCollectorModule.ConfigDataCollector(baseURL = server.dataCollectorUrl()), null)

        // neither the self-declared nor the profile endpoint gets a caller
        assertNull(DataCollectorModule.selfDeclaredCollector)
        assertNull(DataCollectorModule.profileCall)
    }
}
