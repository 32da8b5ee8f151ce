/*
 * Turns incoming uris into DeepLink objects and holds a current link in a LiveData that callers
 * set, check with hasLink and reset with clearLink. parseLink picks the action with getAction,
 * reading the host from the first part after "deeplink_path=" or from the uri host. It then lets
 * DeepLink split the rest. The two load functions fetch an article or podcast by id over HTTP and
 * pass each successful result to a callback on the main thread. Failures are only logged and the
 * callback is not called.
 */
package ie.dalmetix.core.model.deeplink

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.articles.ArticleFeed
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.podcasts.PodcastsFeed
import ie.dalmetix.core.model.strings.StringRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.d
import logging.e
import logging.i
import app.res2.StringIds

/**
 * The deep link manager contains a liveData value
 * which will contain a DeepLink object when set.
 */
object DeepLinkManager {

    /**
     * Hosts are compared exactly and case-sensitively in getAction. "podcast" maps to SERIES,
     * while "podcasts" maps to PODCASTS.
     */
    private const val URI_HOST_STATION = "stations"
    private const val URI_HOST_ARTICLE = "article"
    private const val URI_HOST_PODCAST = "podcast"
    private const val URI_HOST_MUSIC = "music"
    private const val URI_HOST_LIBRARY = "library"
    private const val URI_HOST_PODCASTS = "podcasts"
    private const val URI_HOST_PUBLISHER = "publisher"
    private const val URI_HOST_SHOW = "show"
    private const val URI_HOST_WEB = "web"
    private const val URI_HOST_APP_LISTING = "applisting"

    /**
     * Example: a uri whose host is "show" gives SHOW, and one containing "deeplink_path=podcast/9"
     * gives SERIES. Any unmatched host gives NONE.
     */
    private fun getAction(uri: Uri): DeepLinkActionType {
        var host: String?
        if (uri.toString().contains("deeplink_path=")) {
            // The text after the last marker is used, cut at its first slash.
            host = uri.toString().split("deeplink_path=").last().split("/").first()
        } else {
            host = uri.host
        }

        host?.let {
            return when (it) {
                URI_HOST_ARTICLE -> DeepLinkActionType.ARTICLE
                URI_HOST_PODCASTS -> DeepLinkActionType.PODCASTS
                URI_HOST_STATION -> DeepLinkActionType.STATION
                URI_HOST_WEB -> return DeepLinkActionType.WEB
                URI_HOST_PODCAST -> return DeepLinkActionType.SERIES
                URI_HOST_APP_LISTING -> return DeepLinkActionType.APP_LISTING
                URI_HOST_SHOW -> return DeepLinkActionType.SHOW
                URI_HOST_LIBRARY -> return DeepLinkActionType.LIBRARY
                URI_HOST_MUSIC -> return DeepLinkActionType.MUSIC
                URI_HOST_PUBLISHER -> return DeepLinkActionType.PUBLISHER
                else -> DeepLinkActionType.NONE
            }
        }

        // Reached only when the host is null, for example on a uri with no authority.
        return DeepLinkActionType.NONE
    }

    /**
     * Call to clear any current deep link
     */
    fun clearLink() {
        // LiveData.setValue must run on the main thread, so callers on other threads cannot call
        // this directly.
        externalLink.value = null
    }

    /**
     * Predicate which returns true if a deep link has been
     * set.
     */
    fun hasLink(): Boolean = externalLink.value != null

    /**
     * Loads the deep link article with the given id and passes each loaded result to onComplete.
     */
    fun loadDeepLinkArticle(id: Int, onComplete: (Any?) -> Unit) {
        // If no url is available for the id, nothing is loaded and onComplete is never called.
        val url = Api.getArticleFeedUrl(id)
        url?.let {
            val request = HttpFeedConfig(
                feedName = "DeepLinkArticleFeed",
                url = it,
                headerBuilder = BellavexFeed.headerBuilder
            )

            val articleFeed = ArticleFeed(FeedConfig(provider = HttpFeedProvider(request)))

            // Each call creates its own scope on the main dispatcher, so callbacks run on the main
            // thread. Every successful result collected calls onComplete again.
            CoroutineScope(Dispatchers.Main).launch {
                articleFeed.startFeedAsync(this).collect { result ->
                    if (result.successful == true) {
                        i("Deep Link Article feed loaded successfully")
                        i("Deep Link Article: " + result.data)
                        onComplete.invoke(result.data)
                    } else {
                        val exception = result.exception
                        if (exception != null) {
                            exception.e(exception, "Problem loading Deep Link Podcast feed")
                        } else {
                            e("Problem loading Deep Link Podcast feed")
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the deep link podcast with the given id and passes the first loaded item to onComplete.
     */
    fun loadDeepLinkPodcast(id: Int, onComplete: (PodcastItem?) -> Unit) {
        val url = Api.getPodcastFeedUrl(id)
        url?.let {
            val request = HttpFeedConfig(
                feedName = "DeepLinkPodcastFeed",
                url = it,
                headerBuilder = BellavexFeed.headerBuilder
            )

            val podcastFeed = PodcastsFeed(FeedConfig(provider = HttpFeedProvider(request)))

            CoroutineScope(Dispatchers.Main).launch {
                podcastFeed.startFeedAsync(this).collect { result ->
                    if (result.successful == true) {
                        i("Deep Link Podcast feed loaded successfully")
                        i("Deep Link Podcast: " + result.data)
                        // firstOrNull() gives null on an empty list, so a successful but empty
                        // result calls onComplete with null.
                        onComplete.invoke((result.data as List<*>?)?.firstOrNull() as PodcastItem?)
                    } else {
                        val exception = result.exception
                        if (exception != null) {
                            exception.e(exception, "Problem loading Deep Link Podcast feed")
                        } else {
                            e("Problem loading Deep Link Podcast feed")
                        }
                    }
                }
            }
        }
    }

    /**
     * A null uri is logged and gives null. The parsed link is returned but not stored in
     * externalLink; the caller must assign it.
     */
    fun parseLink(uri: Uri?, isInternal: Boolean = true): DeepLink? {

        var link: DeepLink? = null
        d("parseLink()")

        uri?.let {
            it.d("ShuffleUri: $it")
            // The action is worked out first because DeepLink takes it as a constructor argument.
            link = DeepLink(action = getAction(it), uri = it, isInternal = isInternal)
            it.d("DeepLink: " + link.toString())
        } ?: run {
            e("No uri set return null")
        }

        return link
    }

    /**
     * Convert FB uri to otb
     */
    private fun convertFBUriToOtbUri(uri: Uri): Uri {
        // Moves the first path segment into the authority and the other segments into the path,
        // and keeps the query. For segments ["show","12","x"] the result has authority "show" and
        // path "12/x/", with the trailing slash added by the loop. The scheme comes from
        // StringRepo. A uri with fewer than two segments is returned unchanged.
        var _uri = uri
        val uriSegments = _uri.pathSegments
        if (uriSegments != null && !uriSegments.isEmpty()) {
            //Reference to convert FB links to OTB links
            val deepLinkHost = uriSegments[0]
            if (uriSegments.size > 1) {
                val parts = uriSegments.subList(1, uriSegments.size)
                val sb = StringBuilder()
                for (part in parts) {
                    sb.append(part).append("/")
                }
                _uri = Uri.Builder()
                        .scheme(StringRepo.get(StringIds.deep_link_scheme))
                        .authority(deepLinkHost)
                        .path(sb.toString())
                        .query(_uri.query)
                        .build()
            }
        }
        return _uri
    }

    /**
     * Holds the current deep link, or null when there is none. hasLink and clearLink read and
     * reset this value.
     */
    var externalLink: MutableLiveData<DeepLink> = MutableLiveData()
}
