/*
 * Exercises the singleton AdProviderAIM against advert feeds that a local HttpServer serves as
 * JSON. setConfig points the provider at a feed URL, and each test polls until getAdvertViewFor
 * offers a view. The tests then load banner and splash views, take an audio pre-roll, and check
 * the rules in shouldLoadAdvert. Images come from a proxy builder that records each URL and
 * delivers a drawable through the main looper, so tests idle that looper before asserting. Load
 * records live in the aim_advert_settings preferences, which setUp and tearDown clear.
 */
package com.renvolia.framework.adverts.aim

import ads2.AdCampaign
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.AdvertConfig
import app.resources.AppInitializer
import app.ads.AdvertListener
import app.media.MediaService
import app.feed2.FeedConfig
import app.http.HttpFeedProvider
import app.image2.ImageLoadListener
import app.image2.ImageRequestBuilder
import app.image2.ImageRequestFactory
import com.renvolia.framework.adverts.aim.AdProviderAIM.AIMAdvertType
import com.renvolia.framework.adverts.aim.view.AIMBannerAdView
import com.renvolia.framework.adverts.aim.view.AIMSplashAdView
import com.renvolia.framework.base.advert.AIMAdEvent
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.player.ContentMediaItem
import com.renvolia.framework.player.MediaService as PlayerMediaService
import com.renvolia.framework.feed.okhttp.OkHttpInitializer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import app.http.FeedConfig as HttpFeedConfig

@RunWith(RobolectricTestRunner::class)
class AdProviderAIMTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The server most recently started by serveAdverts, stopped in tearDown.
     */
    private var server: HttpServer? = null
    /**
     * Every URL requested through imageFactory, in order, so a test can assert that exactly one
     * image was asked for.
     */
    private val imageUrls = mutableListOf<String>()

    /** Loads every image as a plain drawable on the next main-loop turn, recording the URL asked for. */
    private val imageFactory = ImageRequestFactory {
        var url: String? = null
        // The proxy records the URL passed to setImageUrl and handles the two-argument load. Every
        // other method that returns the builder type gets the proxy back, so chained builder calls
        // keep working; the rest return null.
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageRequestBuilder::class.java)) { proxy, method, args ->
            when (method.name) {
                "setImageUrl" -> { url = args[0] as String; imageUrls.add(url!!); null }
                "load" -> if (args.size == 2) {
                    // Posted rather than called directly, so the load result arrives only after
                    // the main looper is idled.
                    Handler(Looper.getMainLooper()).post { (args[1] as ImageLoadListener).onResourceReady(ColorDrawable()) }
                    null
                } else null
                else -> if (method.returnType == ImageRequestBuilder::class.java) proxy else null
            }
        } as ImageRequestBuilder
    }

    @Before
    fun setUp() {
        OkHttpInitializer().create(context)
        Feed.init(context)
        // The provider's initializer runs after the OkHttp and Feed setup it is created alongside.
        // Clearing the preferences then drops load records that an earlier test may have written.
        AdProviderAIMInitializer().create(context)
        context.getSharedPreferences("aim_advert_settings", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @After
    fun tearDown() {
        server?.stop(0)
        // The provider is a singleton: an empty advert feed drops the campaigns this test loaded, then it
        // goes back to its default config and its load records are cleared.
        AdProviderAIM.setConfig(advertFeed(serveAdverts("""{"groups":[]}""")))
        // Polls until no advert type yields a view, which shows the empty feed has been taken in.
        until("the campaigns to clear") {
            AIMAdvertType.values().all { AdProviderAIM.getAdvertViewFor(context, AdvertConfig(AdProviderAIM, it)) == null }
        }
        server?.stop(0)
        AdProviderAIM.setConfig(AdProviderAIMConfig.defaultConfig)
        context.getSharedPreferences("aim_advert_settings", Context.MODE_PRIVATE).edit().clear().commit()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun advertFeed(url: String) = AdProviderAIMConfig(
        lifecycleManager = null,
        advertFeedConfig = FeedConfig(provider = HttpFeedProvider(HttpFeedConfig(feedName = "adverts", url = url, cache = false))),
        imageRequestFactory = imageFactory,
        player = null
    )

    /**
     * Binds to port 0 on the loopback address so the system picks a free port. The URL returned
     * carries that port.
     */
    private fun serveAdverts(json: String): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/adverts.json") { exchange ->
            val body = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/adverts.json"
    }

    /**
     * Polls up to 30 seconds, idling the main looper and sleeping 20 ms each round; it fails with
     * the given description on timeout.
     */
    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Null when no load has been recorded for the campaign id.
     */
    private fun recorded(id: String) = context.getSharedPreferences("aim_advert_settings", Context.MODE_PRIVATE)
        .getString("aim_ad_id_$id", null)

    /**
     * The campaign started an hour ago and ends endOffsetMs from now. For example, endOffsetMs =
     * -1 gives a campaign that ended a millisecond ago.
     */
    private fun campaign(id: String, gapSeconds: Long, throttle: Long, endOffsetMs: Long = 3_600_000) = AdCampaign().apply {
        this.id = id
        startDateMs = System.currentTimeMillis() - 3_600_000
        endDateMs = System.currentTimeMillis() + endOffsetMs
        minimumAdGap = gapSeconds
        dailyThrottle = throttle
    }

    @Test
    fun bannerFromTheAdvertFeedLoadsIsRecordedAndReportsClicks() {
        // No splash campaign is delivered. The banner has a date window covering now, a
        // 3600-second minimum gap and a throttle of 5, so it loads once and the gap then refuses
        // it.
        val url = serveAdverts(
            """{"groups":[
                 {"advertType":"splashscreen","campaigns":[]},
                 {"advertType":"banner","campaigns":[{"id":"b1","startDate":"2000-01-01T00:00:00Z",
                   "endDate":"2999-01-01T00:00:00.000+00:00","imageUrl":"http://127.0.0.1/b1.png",
                   "linkUrl":"http://127.0.0.1/go","displayTime":600,"minimumAdGap":3600,"dailyThrottle":5}]}]}"""
        )
        val bannerConfig = AdvertConfig(AdProviderAIM, AIMAdvertType.BANNER)
        AdProviderAIM.setConfig(advertFeed(url))
        until("the advert feed") { AdProviderAIM.getAdvertViewFor(context, bannerConfig) != null }
        // No splash campaign was delivered, so no splash view is offered.
        assertNull(AdProviderAIM.getAdvertViewFor(context, AdvertConfig(AdProviderAIM, AIMAdvertType.SPLASH)))

        val events = mutableListOf<AIMAdEvent.AdvertEventType>()
        val listener = object : AdvertListener {
            override fun advertEvent(event: AIMAdEvent) { events.add(event.event) }
        }
        val banner = AdProviderAIM.getAdvertViewFor(context, bannerConfig) as AIMBannerAdView
        banner.addAdvertListener(listener)
        banner.loadAdvert()
        // The image result is posted to the main looper, so idling here delivers the drawable and
        // the LOADED event.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("http://127.0.0.1/b1.png"), imageUrls)
        assertNotNull(banner.imgVwAdvert!!.drawable)
        assertEquals(listOf(AIMAdEvent.AdvertEventType.LOADED), events)
        banner.performClick()
        assertEquals(AIMAdEvent.AdvertEventType.CLICKED, events.last())
        banner.clearDown()

        // The load is recorded, and within the hour-long minimum gap the banner is refused.
        until("the load record") { recorded("b1") != null }
        val again = AdProviderAIM.getAdvertViewFor(context, bannerConfig) as AIMBannerAdView
        again.addAdvertListener(listener)
        again.loadAdvert()
        // The refusal arrives without idling the looper, so FAILED is reported during loadAdvert
        // itself.
        assertEquals(AIMAdEvent.AdvertEventType.FAILED, events.last())
    }

    @Test
    fun splashFromTheAdvertFeedShowsItsImageAndClosesAfterItsDisplayTime() {
        // The campaign has a one-second display time and no minimum gap.
        val url = serveAdverts(
            """{"groups":[{"advertType":"splashscreen","campaigns":[{"id":"s1","startDate":"2000-01-01T00:00:00Z",
                 "endDate":"2999-01-01T00:00:00Z","imageUrl":"http://127.0.0.1/s1.png",
                 "displayTime":1,"minimumAdGap":0,"dailyThrottle":5}]}]}"""
        )
        AdProviderAIM.setConfig(advertFeed(url))
        val splashConfig = AdvertConfig(AdProviderAIM, AIMAdvertType.SPLASH)
        until("the advert feed") { AdProviderAIM.getAdvertViewFor(context, splashConfig) != null }

        val events = mutableListOf<AIMAdEvent.AdvertEventType>()
        val splash = AdProviderAIM.getAdvertViewFor(context, splashConfig) as AIMSplashAdView
        splash.addAdvertListener(object : AdvertListener {
            override fun advertEvent(event: AIMAdEvent) { events.add(event.event) }
        })
        splash.loadAdvert()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("http://127.0.0.1/s1.png"), imageUrls)
        assertEquals(listOf(AIMAdEvent.AdvertEventType.LOADED), events)
        // After its one-second display time the splash closes itself, once.
        until("the splash to close") { AIMAdEvent.AdvertEventType.CLOSED in events }
        // Waits past a second display time and idles the looper, so a repeated close would have
        // been delivered before the exact list is compared.
        Thread.sleep(1200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AIMAdEvent.AdvertEventType.LOADED, AIMAdEvent.AdvertEventType.CLOSED), events)
        splash.clearDown()
    }

    @Test
    fun liveAudioPreRollIsHandedToThePlayerAsAnAdvertService() {
        val url = serveAdverts(
            """{"groups":[{"advertType":"audiopreroll","campaigns":[{"id":"p1","startDate":"2000-01-01T00:00:00Z",
                 "endDate":"2999-01-01T00:00:00Z","audioUrl":"http://127.0.0.1/p1.mp3",
                 "imageUrl":"http://127.0.0.1/p1.png","minimumAdGap":0,"dailyThrottle":5}]}]}"""
        )
        AdProviderAIM.setConfig(advertFeed(url))
        // the advert config the app's start (AppInitializer) hands the player
        val preRoll = AppInitializer.instance!!.playerConfig.advertConfig!!
        until("the advert feed") { AdProviderAIM.getAdvertViewFor(context, preRoll) != null }

        val live = ContentMediaItem("live1", "http://127.0.0.1/live.png", "Live", "On air", -1, true, SourceType.IP)
        var handed: Pair<MediaService?, Boolean>? = null
        // The callback runs before getAudioAdvertFor returns, since handed is read straight after.
        // The second value of the pair is true.
        assertTrue(AdProviderAIM.getAudioAdvertFor(preRoll, live) { handed = it })
        val advert = handed!!.first as ContentMediaItem
        assertTrue(handed!!.second)
        assertEquals("p1", advert.id)
        // The advert keeps the campaign id but takes its title from the live item.
        assertEquals("Live", advert.title)
        // The advert can't be skipped and plays the campaign's audio.
        assertFalse(advert.canSkipService())
        // The source is an offline source whose stream address contains the campaign's audio URL.
        assertTrue((advert.sourceForService as PlayerMediaService.OfflineSource).theHqStream.toString()
            .contains("MediaUrl=http://127.0.0.1/p1.mp3"))

        // Only the pre-roll type gives an audio advert.
        assertFalse(AdProviderAIM.getAudioAdvertFor(AdvertConfig(AdProviderAIM, AIMAdvertType.BANNER), live) { handed = null })
        // handed still holds the pre-roll pair, so the banner call returned false without running
        // its callback.
        assertNotNull(handed)
    }

    @Test
    fun loadRulesKeepTheDateWindowTheGapAndTheDailyThrottle() {
        // A campaign that ended a millisecond ago is refused, and so is one with no dates, even
        // with no gap.
        assertFalse(AdProviderAIM.shouldLoadAdvert(campaign("old", 0, 5, endOffsetMs = -1)))
        assertFalse(AdProviderAIM.shouldLoadAdvert(AdCampaign().apply { id = "undated"; minimumAdGap = 0 }))

        val throttled = campaign("t1", 0, 2)
        assertTrue(AdProviderAIM.shouldLoadAdvert(throttled))
        // Records are written in the background, so each one is awaited before the next check.
        AdProviderAIM.recordAdvertLoaded(throttled)
        until("the first record") { recorded("t1") != null }
        Thread.sleep(5)
        assertTrue(AdProviderAIM.shouldLoadAdvert(throttled))
        AdProviderAIM.recordAdvertLoaded(throttled)
        // The stored record for t1 grows with each load; more than three comma-separated parts
        // shows that the second write has landed.
        until("the second record") { recorded("t1")!!.split(",").size > 3 }
        // Two loads today reach a daily throttle of 2.
        assertFalse(AdProviderAIM.shouldLoadAdvert(throttled))

        // A 60-second gap with a fresh record is refused. A throttle of 10 is far from reached, so
        // the refusal comes from the gap.
        val gapped = campaign("g1", 60, 10)
        AdProviderAIM.recordAdvertLoaded(gapped)
        until("the gap record") { recorded("g1") != null }
        assertFalse(AdProviderAIM.shouldLoadAdvert(gapped))
        // A record that can't be read counts as no earlier load.
        context.getSharedPreferences("aim_advert_settings", Context.MODE_PRIVATE).edit()
            .putString("aim_ad_id_g1", "not json").commit()
        assertTrue(AdProviderAIM.shouldLoadAdvert(gapped))
    }
}
