/*
 * Exposes one process-wide access point for backend endpoint URLs and user-token requests by
 * delegating to two helpers that init builds together from the same AppConfig. ApiUrlFactory
 * produces every URL getter's result, and Auth performs the token work, receiving the token
 * endpoint from the factory so both helpers stay paired. Both fields start null, and each getter
 * uses a safe call, so every URL getter returns null and clearUserAuthorizationToken does nothing
 * until init has run. Calling init again replaces both helpers, dropping whatever state the
 * earlier Auth held.
 */
package ie.dalmetix.core.model.api

import android.content.Context
import android.util.Pair

import app.close.AppConfig

import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowItem

import callback.AudioAdvertCallback

object Api {

    /**
     * Null until init runs, and replaced on every later init call, so callers should not keep
     * their own reference across reinitialisation.
     */
    private var auth: Auth? = null
    /**
     * Set in the same init call as auth, so after init both are non-null together; before it, each
     * URL getter short-circuits to null.
     */
    private var authUriFactory: ApiUrlFactory? = null

    /**
     * Only this getter and the two after it default the id to -1. An explicit null is passed on to
     * the factory as null, not swapped for -1.
     */
    fun getPodcastFeedUrl(id: Int? = -1) = authUriFactory?.getPodcastFeedUrl(id)

    fun getVideoArticleFeedUrl(id: Int? = -1) = authUriFactory?.getVideoArticleFeedUrl(id)

    fun getAggregatedFeedUrl(id: Int? = -1) = authUriFactory?.getAggregatedFeedUrl(id)

    fun clearUserAuthorizationToken() {
        auth?.clearUserAuthorizationToken()
    }

    fun getAlertFeedUrl() = authUriFactory?.getAlertFeedUrl()

    fun getArticleFeedUrl(id: Int?) = authUriFactory?.getArticleFeedUrl(id)

    fun getAudiencesUrl() = authUriFactory?.getAudiencesUrl()

    /**
     * Gives null both before init and whenever Auth itself holds no token, so a null here does not
     * show which of the two applies.
     */
    fun getAuthorizationToken(): String? = auth?.getAuthorizationToken()

    fun getBannerFeedUrl() = authUriFactory?.getBannersUrl()

    fun getCategoryFeedUrl() = authUriFactory?.getCategoriesUrl()

    fun getDeleteAccountUrl() = authUriFactory?.getDeleteAccountUrl()

    fun getDeleteFavouriteUrl(type: String, id: Int) = authUriFactory?.getDeleteFavouriteUrl(type, id)

    fun getDigicelMarketRedirects() = authUriFactory?.getDigicelMarketRedirects()

    fun getDiscoverStacksFeedUrl() = authUriFactory?.getDiscoverStacksUrl()

    fun getEventFeedUrl() = authUriFactory?.getEventsUrl()

    fun getLastPlayedUrl() = authUriFactory?.getGetLastPlayedUrl()

    fun getLikeUrl() = authUriFactory?.getLikeUrl()

    fun getLikedBecauseUrl() = authUriFactory?.getLikedBecauseUrl()

    fun getListenBackByShowFeedUrl(show: ShowItem) = authUriFactory?.getListenBackByShowFeedUrl(show)

    fun getListenBackFeedUrl() = authUriFactory?.getPodcastsListenBackFeedUrl()

    fun getLiveFeedUrl() = authUriFactory?.getLiveUrl()

    fun getMarketingOptInUrl() = authUriFactory?.getUpdateMarketingOptIn()

    fun getMarketsUrl() = authUriFactory?.getMarketUrl()

    fun getMoodFeedUrl() = authUriFactory?.getMoodsUrl()

    fun getMusicStacksFeedUrl() = authUriFactory?.getMusicStacksUrl()

    fun getNetworkStacksFeedUrl(networkId: Int?) = authUriFactory?.getNetworkStackUrl(networkId)

    fun getNotificationPreferenceUrl() = authUriFactory?.getNotificationPreferenceUrl()

    fun getOfferingFeedUrl() = authUriFactory?.getOfferingsFeedUrl()

    fun getPlaylistUrl() = authUriFactory?.getPlaylistUrl()

    /**
     * Builds on the no-argument overload and appends a slash and the id, so for id "42" the result
     * is the base playlist URL followed by "/42".
     */
    fun getPlaylistUrl(id: String) = getPlaylistUrl() + "/" + id

    fun getPodcastBrowseStacksFeedUrl() = authUriFactory?.getPodcastBrowseStacksUrl()

    fun getPodcastHomeStacksFeedUrl() = authUriFactory?.getPodcastHomeStacksUrl()

    fun getPodcastLatestFeedUrl() = authUriFactory?.getPodcastLatestUrl()

    fun getPodcastOldestFeedUrl() = authUriFactory?.getPodcastOldestUrl()

    fun getPodcastPopularFeedUrl() = authUriFactory?.getPodcastPopularUrl()

    fun getPodcastsByCategoryFeedUrl(categoryId: Int?) = authUriFactory?.getPodcastByCategoryFeedUrl(categoryId)

    fun getPodcastsByPublisherFeedUrl(publisher: PublisherItem) = authUriFactory?.getPodcastsByPublisherFeedUrl(publisher)

    fun getPodcastsBySeriesLatestFeedUrl(series: SeriesItem) = authUriFactory?.getPodcastsBySeriesLatestFeedUrl(series)

    fun getPodcastsBySeriesOldestFeedUrl(series: SeriesItem) = authUriFactory?.getPodcastsBySeriesOldestFeedUrl(series)

    fun getPodcastsBySeriesPopularFeedUrl(series: SeriesItem) = authUriFactory?.getPodcastsBySeriesPopularFeedUrl(series)

    fun getPodcastsByShowFeedUrl(show: ShowItem) = authUriFactory?.getPodcastsByShowFeedUrl(show)

    fun getPodcastsLatestFeedUrl() = authUriFactory?.getPodcastsLatestFeedUrl()

    fun getPodcastsUserLatestFeedUrl() = authUriFactory?.getPodcastsUserLatestFeedUrl()

    fun getPublisherFeedUrl() = authUriFactory?.getPublisherUrl()

    fun getQueueUrl() = authUriFactory?.getQueueFeedUrl()

    fun getRegisterAnonymousUserFeedUrl() = authUriFactory?.getRegisterAnonymousUserFeedUrl()

    fun getRegisterUserFeedUrl() = authUriFactory?.getRegisterUserFeedUrl()

    fun getRelatedArticlesFeedUrl(articleId: Int?) = authUriFactory?.getArticleRelatedFeedUrl(articleId)

    fun getSaveDeviceInfoUrl() = authUriFactory?.getSaveDeviceInfoUrl()

    fun getSaveFavouriteUrl() = authUriFactory?.getSaveFavouriteUrl()

    fun getSaveNowListeningInfoUrl() = authUriFactory?.getSaveNowListeningInfoUrl()

    fun getScheduleFeedUrl() = authUriFactory?.getScheduleUrl()

    fun getScreenAccessUrl() = authUriFactory?.getScreenAccessUrl()

    fun getSearchFeedUrl(query: String) = authUriFactory?.getSearchFeedUrl(query)

    fun getSeriesByPublisherFeedUrl(show: ShowItem) = authUriFactory?.getSeriesByPublisherFeedUrl(show)

    fun getSeriesFeedUrl() = authUriFactory?.getSeriesUrl()

    fun getShareContactUrl() = authUriFactory?.getShareContactUrl()

    fun getShowFeedUrl() = authUriFactory?.getShowsUrl()

    fun getStationFeedUrl() = authUriFactory?.getStationsUrl()

    fun getStationStackFeedUrl(stationId: Int?) = authUriFactory?.getStationStacksUrl(stationId)

    fun getStreamFeedUrl() = authUriFactory?.getStreamsUrl()

    fun getUpdateTransientInfoUrl() = authUriFactory?.getUpdateTransientInfoUrl()

    fun getUpdateUserUrl() = authUriFactory?.getUpdateUserUrl()

    fun getUserCheckUpdateUrl() = authUriFactory?.getUserCheckUpdateUrl()

    fun getUserFavouriteDeleteFeedUrl(type: String, id: Int?) = authUriFactory?.getUserFavouriteDeleteFeedUrl(type, id)

    fun getUserFeedUrl() = authUriFactory?.getUserFeedUrl()

    fun getUserFreeListens() = authUriFactory?.getUserFreeListenUrl()

    /**
     * Unlike refreshUserToken, this always answers the callback, either through Auth or through
     * the failure pair below.
     */
    fun getUserToken(token: String?, callback: AudioAdvertCallback) {
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null,
        // and it also keeps a concurrent init from swapping the instance between the check and the
        // call.
        val auth = auth
        if (auth != null) {
            // The endpoint is read from the factory at call time, so a re-init with a new config
            // is picked up on the next request.
            auth.getUserToken(token, callback, getUserTokenUrl())
            return
        }
        // Not initialised yet: report a failed request to the caller
        callback.invoke(Pair(-1, null))
    }

    fun getUserTokenUrl() = authUriFactory?.getUserTokenUrl()

    fun getVideosByShowFeedUrl(show: ShowItem) = authUriFactory?.getVideosByShowFeedUrl(show)

    /**
     * The config may be null, and it is handed unchanged to both constructors. Auth also receives
     * the context, while the URL factory only needs the config.
     */
    fun init(config: AppConfig?, context: Context) {
        auth = Auth(config, context)
        authUriFactory = ApiUrlFactory(config)
    }

    /**
     * Before init the safe call skips everything, so the callback is never invoked. Callers that
     * wait on it will not get the (-1, null) failure that getUserToken reports.
     */
    fun refreshUserToken(token: String?, callback: AudioAdvertCallback) {
        auth?.refreshUserToken(token, callback, getUserTokenUrl())
    }
}
