/*
 * StartupHelper runs app startup as a chain of asynchronous steps and reports a single status to
 * the caller's StartupCallback. startup() begins with Core.init, whose callback hands off to
 * getUserToken. getUserToken sets up the API, Triton and sharing, handles the signed-in user, then
 * calls loadAppContent. loadAppContent initialises the repositories and collects progress from the
 * app-level feeds; logged-in users also wait for the playlist podcast feeds.
 * appInstance.initialised becomes true just before STATUS_INITIALISED is sent, so a later call can
 * return early, while feed failures are only logged.
 */
package ie.dalmetix.base.model.startup

import app.callbacks3.StatusCallback
import app.close.AppConfigManager
import app.feed2.AbstractFeed
import app.resources.AppManager
import app.startup.StartupStatusCallback
import app.log2.LogHelper
import co.AuthManager
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback
import com.renvolia.framework.base.player.AIMPlayer
import com.renvolia.framework.core.Core
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.framework.player.Player
import dispatch.CoroutineDispatchers
import ie.dalmetix.base.model.androidauto.AndroidAutoRepo
import ie.dalmetix.base.model.share.ShareManager
import ie.dalmetix.core.model.advertising.AdvertisingIdRepo
import ie.dalmetix.core.model.alert.AlertRepo
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.authentication.AuthDBBellavexProvider
import ie.dalmetix.core.model.banners.BannerRepo
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import ie.dalmetix.core.model.lastplayed.LastPlayedRepo
import ie.dalmetix.core.model.like.LikeRepo
import ie.dalmetix.core.model.like.likedbecause.LikedBecauseRepo
import ie.dalmetix.core.model.like.likeditems.LikedItemsRepo
import ie.dalmetix.core.model.moods.MoodRepo
import ie.dalmetix.core.model.offering.OfferingRepo
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.publishers.PublisherRepo
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.search.SearchRepo
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.stacks.music.MusicRepo
import ie.dalmetix.core.model.stacks.podcast.PodcastBrowseStackRepo
import ie.dalmetix.core.model.stacks.podcast.PodcastHomeStackRepo
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.core.model.triton.TritonOnDemandManager
import ie.dalmetix.core.model.user.ReportingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xml.XmlConfig

class StartupHelper {

    /**
     * Entry point; androidAutoEnabled is passed unchanged through every later step down to
     * loadPlaylistPodcasts.
     */
    fun startup(callback: StartupCallback, core: AppConfigManager<*>, player: AIMPlayer, appInstance: AppManager, androidAutoEnabled: Boolean = false) {
        // Both flags must be true to return early; if only one is set, the full sequence runs
        // again and Core.init may itself report ALREADY_INITIALISED.
        if (appInstance.initialised && Core.initialised) {
            callback.onCompleteWithStatus(StartupCallback.Status.ALREADY_INITIALISED)
            return
        }
        (core as Core).init(appInstance.coreConfig, object : StartupStatusCallback<AIMFrameworkStartupCallback.Status> {
            override fun onCompleteWithStatus(status: AIMFrameworkStartupCallback.Status) {
                when (status) {
                    // Core had already been initialised
                    AIMFrameworkStartupCallback.Status.ALREADY_INITIALISED -> {
                        LogHelper.info(this, "Core was already initialised")
                        // Unlike the branch below, this path does not reapply the Didomi, Obleno
                        // or player config before loading content.
                        getUserToken(callback, appInstance, androidAutoEnabled)
                    }
                    // Core completed initialisation successfully
                    AIMFrameworkStartupCallback.Status.STATUS_INITIALISED -> {
                        LogHelper.info(this, "Core initialisation completed successfully")
                        // Core.appConfig is read only here, after Core has reported a successful
                        // init, so the configs are built from the loaded app config.
                        appInstance.setDidomiConfig(Core.appConfig)
                        appInstance.setOblenoConfig(Core.appConfig)
                        // Give the player it's config
                        player.setConfig(appInstance.playerConfig)
                        // Load all the content
                        getUserToken(callback, appInstance, androidAutoEnabled)
                    }
                    else -> {
                        LogHelper.warn(this, "There was a problem initialising Core")
                        // The chain stops here and appInstance.initialised stays false, so a later
                        // startup() call retries the whole sequence.
                        callback.onCompleteWithStatus(StartupCallback.Status.STATUS_UNEXPECTED_ERROR)
                    }
                }
            }
        })
    }

    /**
     * Api, Triton and ShareManager are all initialised from Core.appConfig, so this method needs
     * Core.init to have finished, which both calling branches ensure.
     */
    private fun getUserToken(callback: StartupCallback, appManager: AppManager, androidAutoEnabled: Boolean) {
        LogHelper.info(this, "loadGlobalContent()")
        // Initialise Api
        Api.init(Core.appConfig, appManager.context)
        // Initialise Triton
        TritonOnDemandManager.init(Core.appConfig, Player)
        // Initialise ShareManager
        ShareManager.init(Core.appConfig)
        val user = AuthManager.user
        val uid = user.uid
        // log user out if they signed in with Facebook or Google
        if (user.provider == "google" || user.provider == "facebook") {
            AuthManager.logout()
            Api.clearUserAuthorizationToken()
            loadAppContent(callback, appManager, androidAutoEnabled)
        } else {
            // Each step starts only inside the previous step's completion lambda: token, then user
            // refresh, then RevenueCat, then content. If any of them never calls back, the startup
            // callback is never invoked.
            Api.getUserToken(uid) {
                AuthDBBellavexProvider.refreshUserFromAPI {
                    RevenueCatManager.init(appManager.context, Core.appConfig) {
                        loadAppContent(callback, appManager, androidAutoEnabled)
                    }
                }
            }
        }
    }

    /**
     * Must run before getAppLevelFeeds collects the feeds, because that method reads each feed
     * from these repositories.
     */
    private fun initRepos(appManager: AppManager) {
        // Initialise the QueueManager
        QueueManager.init()
        // Initialise ReportingManager
        ReportingManager.init()
        // Initialise Repositories
        CategoryRepo.init()
        PublisherRepo.init()
        MoodRepo.init()
        ScheduleRepo.init()
        SeriesRepo.init()
        ShowRepo.init()
        StreamRepo.init()
        PodcastDownloadRepo.init()
        SearchRepo.init(appManager.context)
        BannerRepo.init()
        StationRepo.init()
        PodcastHomeStackRepo.INSTANCE.init()
        PodcastBrowseStackRepo.INSTANCE.init()
        MusicRepo.INSTANCE.init()
        LikedItemsRepo.init()
        LikedBecauseRepo.init()
        LikeRepo.init()
        QueueManager.init()
        LastPlayedRepo.init()
        OfferingRepo.init()
        FreeListenRepo.init()
        AlertRepo.init()
        AndroidAutoRepo.init()
        PlaylistRepo.init()
    }

    fun loadAppContent(callback: StartupCallback, appInstance: AppManager, androidAutoEnabled: Boolean) {
        LogHelper.debug(this, "loadAppContent()")
        // Clearing first stops repeated startups from adding duplicates; entry 0 is the terms URL
        // and entry 1 the privacy URL, and each falls back to an empty string when the config or
        // key is missing, so the list always has two entries.
        appInstance.termsAndPrivacyLinks.clear()
        appInstance.termsAndPrivacyLinks.add((Core.appConfig as XmlConfig?)?.getValue("urls", "termsUrl") ?: "")
        appInstance.termsAndPrivacyLinks.add((Core.appConfig as XmlConfig?)?.getValue("urls", "privacyUrl") ?: "")
        // Initialise AdvertisingIdRepo
        AdvertisingIdRepo.init(appInstance.context)
        // Initialise repos
        initRepos(appInstance)

        // A fresh scope is created on each call and this class never cancels it; its lifetime ends
        // when collection of the feed channel finishes.
        CoroutineScope(CoroutineDispatchers.dispatcher).launch {
            val multiFeedChannelWrapper = startFeedsAsync(this, getAppLevelFeeds())
            multiFeedChannelWrapper.channel.collect {
                // The collect lambda runs on every emission, but work happens only once all feeds
                // have reported; dispose() then releases the wrapper so the completion logic does
                // not repeat.
                if (multiFeedChannelWrapper.hasLoadedAllFeeds()) {
                    multiFeedChannelWrapper.dispose()
                    // Feeds Loaded
                    LogHelper.debug(this@StartupHelper, "Feeds finished loading")
                    // A failed feed is logged but does not change the outcome: startup still
                    // reports STATUS_INITIALISED.
                    if (!multiFeedChannelWrapper.haveAllFeedsLoadedSuccessfully()) LogHelper.error(this@StartupHelper, "Not all feeds were able to load") else LogHelper.debug(this@StartupHelper, "All feeds loaded successfully")
                    LogHelper.info(this@StartupHelper, "App level content loaded")
                    // app-level content has been loaded
                    if (AuthManager.isLoggedInAndVerified() || AuthManager.isLoggedInButNotVerified()) {
                        loadPlaylistPodcasts(callback, appInstance, androidAutoEnabled)
                    } else {
                        LogHelper.info(this@StartupHelper, "App level content loaded")
                        appInstance.initialised = true
                        callback.onCompleteWithStatus(
                                StartupCallback.Status.STATUS_INITIALISED)
                    }
                }
            }
        }
    }

    /**
     * Completion is reported only from PlaylistRepo's callback, after the playlist podcast feeds
     * have run.
     */
    internal fun loadPlaylistPodcasts(callback: StartupCallback, appInstance: AppManager, @Suppress("UNUSED_PARAMETER") androidAutoEnabled: Boolean) {
        // START LOADING PLAYLIST PODCASTS
        PlaylistRepo.startPodcastFeeds {
            LogHelper.info(this, "Playlist content loaded")
            // Set before the callback so any code the callback triggers already sees the app as
            // initialised.
            appInstance.initialised = true
            callback.onCompleteWithStatus(StartupCallback.Status.STATUS_INITIALISED)
        }

    }

    /**
     * Builds 20 fixed feeds plus up to three that depend on flags, so between 20 and 23 entries.
     * For example, with RevenueCat and FreeListen enabled but banners off, the list has 22
     * entries. Entries are nullable because the list is typed AbstractFeed?.
     */
    fun getAppLevelFeeds(): ArrayList<AbstractFeed?> {
        val feeds = arrayListOf<AbstractFeed?>(
                CategoryRepo.getFeed(),
                PublisherRepo.feed,
                MoodRepo.feed,
                ScheduleRepo.feed,
                SeriesRepo.feed,
                ShowRepo.feed,
                StreamRepo.feed,
                StationRepo.feed,
                PodcastHomeStackRepo.INSTANCE.feed,
                PodcastBrowseStackRepo.INSTANCE.feed,
                MusicRepo.INSTANCE.feed,
                LikedItemsRepo.feed,
                LikeRepo.feed,
                LikedBecauseRepo.feed,
                QueueManager.feed,
                LastPlayedRepo.feed,
                AndroidAutoRepo.latestFeed,
                AndroidAutoRepo.listenBackFeed,
                PlaylistRepo.feed,
                AlertRepo.feed
        )

        //Add Offering Object
        if (RevenueCatManager.enabled) {
            // RevenueCatManager.enabled is read after RevenueCatManager.init has run on the token
            // path, but not after it on the Google or Facebook logout path.
            feeds.add(OfferingRepo.feed)
        }

        //Add Banners feed
        if (BannerRepo.enabled) {
            feeds.add(BannerRepo.feed)
        }

        //Add FreeListen feed
        if (FreeListenRepo.enabled) {
            feeds.add(FreeListenRepo.feed)
        }

        return feeds
    }

    /**
     * Receives the startup's result as one of the Status values below.
     */
    interface StartupCallback {
        fun onCompleteWithStatus(status: Status)
        /**
         * STATUS_INITIALISED follows a full load, ALREADY_INITIALISED is sent only by the early
         * return in startup(), and STATUS_UNEXPECTED_ERROR is sent only when Core init reports
         * neither success status.
         */
        enum class Status {
            STATUS_INITIALISED,
            ALREADY_INITIALISED,
            STATUS_UNEXPECTED_ERROR
        }
    }

}
