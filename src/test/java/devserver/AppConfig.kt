package devserver

import androidx.test.core.app.ApplicationProvider
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.http.ContextHolder
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import kotlinx.coroutines.runBlocking
import xml.ConfigFeed
import xml.XmlConfig
import java.io.InputStream

/** The server's config XML as the app's start-up loads it: fetched and parsed by the app's [ConfigFeed]. */
fun ContentServer.appConfig(): XmlConfig {
    ContextHolder.init(ApplicationProvider.getApplicationContext())
    val feed = ConfigFeed(FeedConfig(provider = HttpFeedProvider(HttpFeedConfig(feedName = "ConfigFeed", url = configUrl()))))
    runBlocking { feed.startFeedSync(this) }
    return feed.config!!
}

/** A config XML read from [xml] by the app's [ConfigFeed], as its start-up keeps the bundled copy. */
fun appConfig(xml: InputStream): XmlConfig =
    ConfigFeed(FeedConfig(provider = HttpFeedProvider())).apply { onParseData(FeedStreamResult(xml), ParseResult()) }.config!!
