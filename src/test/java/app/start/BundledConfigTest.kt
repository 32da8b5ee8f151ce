package app.start

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.AppConfig
import app.feed2.FeedConfig
import app.http.HttpFeedProvider
import app.log.Logger
import app.startup.StartupStatusCallback
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback
import com.renvolia.framework.core.Core
import com.renvolia.framework.core.CoreConfig
import devserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The app starts from the config XML it ships when the config server can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class BundledConfigTest {

    @After
    fun freshProcess() {
        Core.clearDown()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun withTheConfigServerOutOfReachTheStartUpReadsTheBundledConfig() {
        freshProcess()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        // a config address on this machine that answers nothing
        val gone = ContentServer.start(0).also { it.stop() }.configUrl()
        val feed = FeedConfig(provider = HttpFeedProvider(app.http.FeedConfig(feedName = "ConfigFeed", url = gone, res = AppConfig.configRes)))
        val quiet = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger

        var status: AIMFrameworkStartupCallback.Status? = null
        Core.init(CoreConfig(logger = quiet, configFeedConfig = feed), StartupStatusCallback { status = it })
        val until = System.currentTimeMillis() + 10_000
        while (status == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(AIMFrameworkStartupCallback.Status.STATUS_INITIALISED, status)
        assertEquals("http://127.0.0.1:8080/api/v1/", Core.getAppConfig()!!.getValue("urls", "apiBaseUrl"))
    }
}
