/*
 * Sends the app's navigation requests through one AppController registered at runtime: content
 * items, tabs, the player, subscribe prompts and deep links. setAppController must run before any
 * navigation; until then, and after clear, calls do nothing, and navigateTo also logs an error.
 * navigateTo picks a Routes page from an item's type. handleDeepLink turns a DeepLink's action and
 * segments into repo lookups, then hands the result to navigateTo, starts playback or opens a tab
 * route. Subscribe prompts go to the HostActivity found by unwrapping the nav controller's
 * context.
 */
package ie.dalmetix.base.model.navigator

import android.content.ContextWrapper
import app.host.HostActivity
import app.log2.LogHelper
import app.resources.AppInitializer
import com.renvolia.framework.core.Core
import androidx.navigation.NavController.OnDestinationChangedListener
import ie.dalmetix.base.model.controller.AppController
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.banners.BannerItem
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.deeplink.DeepLink
import ie.dalmetix.core.model.deeplink.DeepLinkActionType
import ie.dalmetix.core.model.deeplink.DeepLinkManager
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.podcasts.PodcastRepo
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.publishers.PublisherRepo
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo

object Navigator {

    /**
     *      Navigation
     */
    private var appController: AppController? = null

    fun appController() = appController

    fun setAppController(controller: AppController) { appController = controller }

    /**
     * After this, every navigation call is skipped until a new controller is set.
     */
    fun clear() { appController = null }

    /**
     * Listeners go only on the NavController of the current controller. One added before
     * setAppController is dropped, and after a controller swap it stays on the old NavController.
     */
    fun addOnDestinationChangeListener(listener: OnDestinationChangedListener) {
        appController?.navController()?.addOnDestinationChangedListener(listener)
    }

    fun removeOnDestinationChangeListener(listener: OnDestinationChangedListener) {
        appController?.navController()?.removeOnDestinationChangedListener(listener)
    }

    /**
     * Walks the ContextWrapper chain from the nav controller's context until a HostActivity
     * appears. It returns null when there is no controller, or when the chain ends in a context
     * that is neither a wrapper nor a HostActivity.
     */
    fun getActivity(): HostActivity? {
        var context = appController?.navController()?.context ?: return null
        while (context !is HostActivity) {
            context = if (context is ContextWrapper) context.baseContext else return null
        }
        return context as HostActivity
    }

    fun navigate(route: Routes.Page) {
        appController?.navController()?.navigate(route)
    }

    /**
     * Opening and closing the player goes through the controller's player controller, not the nav
     * graph.
     */
    fun openPlayer() { appController?.playerController()?.openPlayer() }

    fun closePlayer() { appController?.playerController()?.closePlayer() }

    fun openDownloads() {
        appController?.navController()?.let { navController ->
            navController.navigate(Routes.LibraryTab(showDownloads = true)) {
                // Clears the whole back stack, the graph included, so Back from downloads leaves
                // the library tab and no library entry kept from an earlier visit is reused with
                // its saved page.
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
        }
    }

    /**
     * Search is pushed on top of the current stack, unlike downloads, which clears it.
     */
    fun openSearch() {
        appController?.navController()?.navigate(Routes.FragmentSearch())
    }

    fun popBackStack() { appController?.navController()?.popBackStack() }

    /**
     * Chooses a route by the item's runtime type. A missing id becomes -1 and a missing title an
     * empty string, so the screen gets a placeholder rather than null. A null item, or a type not
     * listed, matches no branch and does nothing.
     */
    fun navigateTo(item: BaseItem?) {
        val navController = appController()?.navController() ?: run { LogHelper.error(this, "No Navigator Controller set"); return }
        when (item) {
            is PodcastItem -> {
                // The full item is placed in PodcastRepo.readMore before navigating; the route
                // itself carries only the id.
                PodcastRepo.readMore.value = item
                navController.navigate(Routes.FragmentPodcastDetail(item.id ?: -1))
            }
            is SeriesItem -> {
                navController.navigate(Routes.FragmentSeriesDetail(item.id ?: -1))
            }
            is ShowItem -> {
                navController.navigate(Routes.FragmentShowDetail(item.id ?: -1, -1))
            }
            is CategoryItem -> {
                navController.navigate(Routes.FragmentSeriesCategory(item.title ?: "", item.id ?: -1))
            }
            is PublisherItem -> {
                // Reads the flag from the "misc" section of the app config. toBooleanStrictOrNull
                // accepts only the exact strings "true" and "false", so a missing config, a
                // missing key or a value like "TRUE" all count as off.
                val networksEnabled = Core.appConfig?.getValue("misc", "networksEnabled")?.toBooleanStrictOrNull() ?: false
                // The network page opens only when the flag is on and the publisher has a
                // networkId. Even then, the route carries the publisher's own id, not networkId.
                if (networksEnabled && item.networkId != null)
                    navController.navigate(Routes.FragmentNetwork(item.id ?: -1))
                else navController.navigate(Routes.FragmentSeriesPublisher(item.title ?: "", item.id ?: -1))
            }
            is PlaylistItem -> navController.navigate(Routes.Playlists(item.id.toString()))
            is StreamItem -> {
                // A stream gets no screen of its own: playback starts first, then the player
                // opens.
                item.play()
                openPlayer()
            }
            is ArticleItem -> {
                // A missing url is passed as an empty string; type, title and publishedAt go
                // through as they are.
                navController.navigate(Routes.FragmentWebView(item.url ?: "", item.type,
                    item.title, item.publishedAt))
            }
            is MoodItem -> navController.navigate(Routes.FragmentStreams(item.title ?: "", StreamRepo.getStreamIds(item)))
            is BannerItem -> {
                // A banner opens its clickthrough URL in the in-app web view; with none, only an
                // error is logged.
                item.clickthroughUrl?.let { openUrl ->
                    navController.navigate(Routes.FragmentWebView(openUrl, null, null, null))
                } ?: run {
                    LogHelper.error(navController, "BannerItem clickthroughUrl is null")
                }
            }
        }
    }

    /**
     * Each overload forwards to the matching showSubscribe on the HostActivity; if none is found,
     * no prompt appears.
     */
    fun showSubscribe(series: SeriesItem?, item: PodcastItem? = null) { getActivity()?.showSubscribe(series, item) }

    fun showSubscribe(item: SeriesItem?) { getActivity()?.showSubscribe(item) }

    fun showSubscribe(publisher: PublisherItem) { getActivity()?.showSubscribe(publisher) }

    fun showSubscribe(contactEmail: String?, contactTitle: String?) { getActivity()?.showSubscribe(contactEmail, contactTitle) }

    // Deep linking

    fun handleDeepLink(link: DeepLink?): Boolean {
        // Returns true for any non-null link, whether or not its action matched or its lookups
        // found anything; it returns false only for null.
        return if (link != null) {

            // non-internal links always start from the radio tab
            if (!link.isInternal) {
                appController?.navController()?.navigate(Routes.RadioTab())
            }

            // An external URL is shown in the in-app web view instead of being dispatched by
            // action.
            if (link.isExternalUrl()) {
                LogHelper.debug(link, "Open URL in browser [${link.externalUrl}]")
                appController?.navController()?.navigate(Routes.FragmentWebView(link.externalUrl, null, null, null))
            } else {
                LogHelper.debug(link, "Handle as a deep link [$link]")
                when (link.action) {
                    // The id is parsed and turned back into text, so "007" looks up "7" and "abc"
                    // looks up "-1". The stream plays if found, but the player is not opened.
                    DeepLinkActionType.STATION -> link.segment1?.let { segment1 ->
                        val stationId = segment1.toIntOrNull() ?: -1
                        StreamRepo.getStationStream(stationId.toString())?.let { streamItem ->
                            streamItem.play()
                        }
                    }
                    DeepLinkActionType.SHOW -> {
                        val showId = link.segment1?.toIntOrNull() ?: -1
                        LogHelper.debug(link, "showId: $showId")
                        ShowRepo.getShow(showId)?.let { folderItem: ShowItem ->
                            navigateTo(folderItem)
                            // Only the text before the first "$" is used, e.g. "123$abc" gives
                            // episode 123; a segment with no "$" is used whole. split takes "$"
                            // literally, not as a regex.
                            link.segment2?.split("$")?.firstOrNull()?.let { episodeIdStr ->
                                val episodeId = episodeIdStr.toIntOrNull() ?: -1
                                LogHelper.debug(link, "episodeId: $episodeId")
                                // The loaded podcast may be null, in which case nothing plays.
                                // One the listener may not play (canPlay) shows its series' paywall instead.
                                DeepLinkManager.loadDeepLinkPodcast(episodeId, onComplete = { item ->
                                    if (item?.canPlay() == false) showSubscribe(SeriesRepo.getSeries(item.seriesId)) else item?.play()
                                })
                            }
                        }
                    }
                    DeepLinkActionType.SERIES -> {
                        val seriesId = link.segment1?.toIntOrNull() ?: -1
                        LogHelper.debug(link, "seriesId: $seriesId")
                        // isLoaded is set only inside the episode branch, after the podcast load
                        // has started. The error below is logged whenever that branch did not run.
                        var isLoaded = false
                        SeriesRepo.getSeries(seriesId)?.let { folderItem: SeriesItem ->
                            navigateTo(folderItem)
                            link.segment2?.split("$")?.firstOrNull()?.let { episodeIdStr ->
                                val episodeId = episodeIdStr.toIntOrNull() ?: -1
                                LogHelper.debug(link, "episodeId: $episodeId")
                                DeepLinkManager.loadDeepLinkPodcast(episodeId, onComplete = { item ->
                                    if (item?.canPlay() == false) showSubscribe(SeriesRepo.getSeries(item.seriesId)) else item?.play()
                                })
                                isLoaded = true
                            }
                        }
                        if (!isLoaded) LogHelper.error(link, "Series $seriesId not found")
                    }
                    // Tab actions navigate straight to the tab route. For a non-internal link, the
                    // radio tab was already pushed above, so the tab lands on top of it.
                    DeepLinkActionType.PODCASTS -> appController?.navController()?.navigate(Routes.PodcastTab())
                    DeepLinkActionType.RADIO -> appController?.navController()?.navigate(Routes.RadioTab())
                    DeepLinkActionType.MUSIC -> appController?.navController()?.navigate(Routes.MusicTab())
                    DeepLinkActionType.LIBRARY -> appController?.navController()?.navigate(Routes.LibraryTab())
                    DeepLinkActionType.ARTICLE -> {
                        LogHelper.debug(link, "DeepLinkActionType.ARTICLE");
                        LogHelper.debug(link, "segment1: ${link.segment1}");
                        val articleId = link.segment1?.toIntOrNull() ?: -1
                        LogHelper.debug(link, "articleId: $articleId")
                        // The result is cast with as?, so anything that isn't an ArticleItem
                        // reaches navigateTo as null and nothing opens.
                        DeepLinkManager.loadDeepLinkArticle(articleId, onComplete = { articleItem ->
                            navigateTo(articleItem as? ArticleItem)
                        })
                    }
                    DeepLinkActionType.APP_LISTING -> {
                        appController?.navController()?.let { navController ->
                            val packageName = AppInitializer.instance?.context?.packageName
                            // The store listing URL is built from the app's package name and
                            // opened in the in-app web view.
                            navController.navigate(Routes.FragmentWebView("https://play.google.com/store/apps/details?id=$packageName", null, null, null))
                        }
                    }
                    DeepLinkActionType.WEB -> {
                        // A missing url is passed as an empty string.
                        appController?.navController()?.let { navController ->
                            navController.navigate(Routes.FragmentWebView(link.url ?: "", null, null, null))
                        }
                    }
                    DeepLinkActionType.PUBLISHER -> {
                        val publisherId = link.segment1?.toIntOrNull() ?: -1
                        LogHelper.debug(link, "publisherId: $publisherId")
                        // Publishers go through navigateTo, so the networksEnabled check there
                        // chooses between the network page and the publisher page.
                        PublisherRepo.getItem(publisherId)?.let { publisherItem ->
                            navigateTo(publisherItem)
                        }
                    }
                    else -> {}
                }
            }
            LogHelper.debug(link, "Deep link handled $link")
            true
        } else {
            LogHelper.debug(this, "No deep link handled")
            false
        }
    }

}
