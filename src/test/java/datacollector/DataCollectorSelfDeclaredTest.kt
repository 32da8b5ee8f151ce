package datacollector

import ads.request.AdRequestBuilder
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import app.ads.player.AppContextHolder
import app.manager.CoreManager
import com.obleno.datacollector.config.ConfigDynamic
import devserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * The data collector hears each stream URL the ad request builder decorates (on the SDK's event
 * bus) and posts it with its header fields to the self-declared endpoint under the collector's
 * base URL, here the content server's; when it starts collecting it posts the device profile, and
 * the motion sensors' samples of each collection window go to the dynamic endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class DataCollectorSelfDeclaredTest {

    private lateinit var server: ContentServer
    private val startedWith = CoreManager.playerId

    @Before
    fun startServer() {
        server = ContentServer.start(0)
    }

    @After
    fun stop() {
        DataCollectorModule.uninitialize()
        DataCollectorModule.disableDataCollection = false
        CoreManager.playerId = startedWith
        AppContextHolder.context = null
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
    fun collectionTurnedOffByTheIntegratorPostsNothing() {
        DataCollectorModule.disableDataCollection = true
        DataCollectorModule.initialize(DataCollectorModule.ConfigDataCollector(baseURL = server.dataCollectorUrl()), null)
        decorate("http://localhost/live/stream.mp3")

        assertEquals(0, postsAfter(1_000) { false }.size)
    }
}
