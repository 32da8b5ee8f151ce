/*
 * Reads the base URL once at construction and gives it exactly one trailing slash. Each endpoint
 * is then built by appending a relative path to that base, with ids and query values written into
 * the text; nothing here sends a request.
 */
package ie.dalmetix.core.model.api

import android.net.Uri
import app.close.AppConfig
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowItem

/**
 * Builds the content API's URLs from the app config: every path is relative to the `apiBaseUrl`
 * attribute of the config's `urls` element. With no config or no base URL every getter returns
 * null, which the repos take as "feed not available".
 */
class ApiUrlFactory(config: AppConfig?) {

    /**
     * A blank value counts as missing. A value without a trailing slash gets one, so "api/v1"
     * becomes "api/v1/" and paths join with a single separator.
     */
    private val baseUrl: String? = config?.getValue("urls", "apiBaseUrl")
        ?.takeIf { it.isNotBlank() }
        ?.let { if (it.endsWith("/")) it else "$it/" }

    /**
     * Every getter goes through here, so a null base makes each one return null.
     */
    private fun url(path: String): String? = baseUrl?.let { it + path }

    /**
     * Null and -1 both mean no id: list("videos", -1) gives the base plus "videos", while
     * list("videos", 7) gives "videos/7".
     */
    private fun list(path: String, id: Int?): String? =
        if (id == null || id == -1) url(path) else url("$path/$id")

    fun getStreamsUrl() = url("streams")
    fun getStationsUrl() = url("stations")
    fun getStationStacksUrl(stationId: Int?) = url("stations/$stationId/stacks")
    fun getNetworkStackUrl(networkId: Int?) = url("networks/$networkId/stacks")
    fun getDiscoverStacksUrl() = url("stacks/discover")
    fun getMusicStacksUrl() = url("stacks/music")
    fun getPodcastHomeStacksUrl() = url("stacks/podcasts/home")
    fun getPodcastBrowseStacksUrl() = url("stacks/podcasts/browse")

    fun getShowsUrl() = url("shows")
    fun getPodcastsByShowFeedUrl(show: ShowItem) = url("shows/${show.id}/podcasts")
    fun getListenBackByShowFeedUrl(show: ShowItem) = url("shows/${show.id}/listen-back")
    fun getVideosByShowFeedUrl(show: ShowItem) = url("shows/${show.id}/videos")
    /**
     * Keyed by the show's publisherId, not by the show's own id.
     */
    fun getSeriesByPublisherFeedUrl(show: ShowItem) = url("publishers/${show.publisherId}/series")
    fun getScheduleUrl() = url("schedule")
    fun getLiveUrl() = url("live")

    fun getPodcastsLatestFeedUrl() = url("podcasts")
    fun getPodcastLatestUrl() = url("podcasts/latest")
    fun getPodcastOldestUrl() = url("podcasts/oldest")
    fun getPodcastPopularUrl() = url("podcasts/popular")
    fun getPodcastsListenBackFeedUrl() = url("podcasts/listen-back")
    fun getPodcastFeedUrl(id: Int?) = url("podcasts/$id")
    /**
     * The category filter is a query parameter here, while the publisher and series feeds put the
     * id in the path.
     */
    fun getPodcastByCategoryFeedUrl(categoryId: Int?) = url("podcasts?category_id=$categoryId")
    fun getPodcastsByPublisherFeedUrl(publisher: PublisherItem) = url("publishers/${publisher.id}/podcasts")

    fun getSeriesUrl() = url("series")
    /**
     * The three series feeds differ only in the sort value.
     */
    fun getPodcastsBySeriesLatestFeedUrl(series: SeriesItem) = url("series/${series.id}/podcasts?sort=latest")
    fun getPodcastsBySeriesOldestFeedUrl(series: SeriesItem) = url("series/${series.id}/podcasts?sort=oldest")
    fun getPodcastsBySeriesPopularFeedUrl(series: SeriesItem) = url("series/${series.id}/podcasts?sort=popular")

    /**
     * Uri.encode escapes the query so that spaces and & stay inside the q value, e.g. "rock &
     * roll" becomes "rock%20%26%20roll".
     */
    fun getSearchFeedUrl(query: String) = url("search?q=" + Uri.encode(query))
    fun getMoodsUrl() = url("moods")
    fun getCategoriesUrl() = url("categories")
    fun getPublisherUrl() = url("publishers")
    fun getAlertFeedUrl() = url("alerts")
    fun getBannersUrl() = url("banners")
    fun getEventsUrl() = url("events")
    fun getArticleFeedUrl(id: Int?) = url("articles/$id")
    fun getArticleRelatedFeedUrl(articleId: Int?) = url("articles/$articleId/related")
    /**
     * Uses list, so an absent id gives the whole videos list instead of one video.
     */
    fun getVideoArticleFeedUrl(id: Int?) = list("videos", id)
    /**
     * Same null and -1 rule as list, but the id goes into a category_id query parameter: 4 gives
     * "aggregated?category_id=4".
     */
    fun getAggregatedFeedUrl(id: Int?) =
        if (id == null || id == -1) url("aggregated") else url("aggregated?category_id=$id")
    fun getOfferingsFeedUrl() = url("offerings")
    fun getAudiencesUrl() = url("audiences")
    fun getMarketUrl() = url("markets")
    fun getDigicelMarketRedirects() = url("markets/redirects")

    fun getUserTokenUrl() = url("users/token")
    fun getRegisterUserFeedUrl() = url("users")
    fun getRegisterAnonymousUserFeedUrl() = url("users/anonymous")
    /**
     * The next two getters return this same address.
     */
    fun getUserFeedUrl() = url("users/me")
    fun getUpdateUserUrl() = url("users/me")
    fun getDeleteAccountUrl() = url("users/me")
    fun getUserCheckUpdateUrl() = url("users/me/check-update")
    fun getSaveFavouriteUrl() = url("users/me/favourites")
    /**
     * The type and id become two path segments, e.g. "series" and 12 give
     * "users/me/favourites/series/12".
     */
    fun getDeleteFavouriteUrl(type: String, id: Int) = url("users/me/favourites/$type/$id")
    fun getUserFavouriteDeleteFeedUrl(type: String, id: Int?) = url("users/me/favourites/$type/$id")
    fun getPlaylistUrl() = url("users/me/playlists")
    fun getQueueFeedUrl() = url("users/me/queue")
    fun getLikeUrl() = url("users/me/likes")
    fun getLikedBecauseUrl() = url("users/me/liked-because")
    fun getGetLastPlayedUrl() = url("users/me/last-played")
    fun getPodcastsUserLatestFeedUrl() = url("users/me/podcasts/latest")
    fun getUserFreeListenUrl() = url("users/me/free-listens")
    fun getNotificationPreferenceUrl() = url("users/me/notification-preferences")
    fun getSaveNowListeningInfoUrl() = url("users/me/now-listening")
    fun getUpdateMarketingOptIn() = url("users/me/marketing-opt-in")
    fun getSaveDeviceInfoUrl() = url("users/me/devices")
    fun getScreenAccessUrl() = url("users/me/screen-access")
    fun getUpdateTransientInfoUrl() = url("users/me/transient-info")
    fun getShareContactUrl() = url("users/me/share-contact")
}
