/*
 * Hosts a single fragment container and opens the app's modal dialogs: filter/sort, podcast
 * options, playlist and subscription paywalls. Full-screen pages go into R.id.frameContainer by
 * replacing the current fragment and pushing a named back stack entry, and removeFragmentOnTop
 * pops that entry again. showOptions is the one gated path: a paywalled podcast that has not been
 * bought is sent to navigator.showSubscribe, and only otherwise is the podcast published to
 * PodcastRepo.readMore and an options dialog opened. navigator must be set by onCreate before any
 * of these run.
 */
package app.host

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.activity2.BaseActivity
import app.filter.FilterSortDialog
import app.filter.FilterSortListener
import app.log2.LogHelper
import app.logging.AppLogger
import app.paywall.PodcastSubscriptionDialog
import app.resources.R
import ie.dalmetix.base.model.filter.FilterSort
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.view.fragment.home.playlist.PlaylistDialogFragment
import ie.dalmetix.base.view.fragment.home.podcasts.dialog.ListenBackDialogFragment
import ie.dalmetix.base.view.fragment.home.podcasts.dialog.PodcastDialogFragment
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.podcasts.PodcastRepo
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import transition.FadeTransition

open class HostActivity(contentLayoutId: Int = 0) : BaseActivity(contentLayoutId) {

    /**
     * Points at the Navigator object; lateinit, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator
    /**
     * Holds the listener from the most recent showFilter call; null until then, replaced on each
     * later call.
     */
    var callback: FilterSortListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so navigator is already set for anything super.onCreate
        // runs.
        navigator = Navigator
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        // The result handler is empty, so whatever getInfo returns is ignored here; the call
        // repeats on every resume.
        super.onResume()

        // Update RevenueCat info
        RevenueCatManager.getInfo { }
    }

    /**
     * Add fragment on top
     */
    fun addFragmentOnTop(fragment: Fragment) {
        LogHelper.debug(
            this,
            "addFragmentOnTop(${fragment.javaClass.simpleName})"
        )
        // Logged before the transaction is built, and commit is asynchronous, so the count never
        // includes the entry this call adds.
        LogHelper.debug(
            this,
            "fragmentManager.getBackStackEntryCount: ${supportFragmentManager.backStackEntryCount}"
        )

        val fadeInAnimation = FadeTransition(0, 0)
        fadeInAnimation.duration = 300
        fragment.enterTransition = fadeInAnimation

        val transaction = supportFragmentManager.beginTransaction()
        // replace removes whatever fragment is in frameContainer, and the back stack entry named
        // after the class lets a pop restore it; e.g. adding A then B shows B with A one pop away.
        transaction
            .replace(R.id.frameContainer, fragment, null)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    /**
     * Remove fragment on top
     */
    fun removeFragmentOnTop() {
        LogHelper.debug(
            this,
            "removeFragmentOnTop()"
        )
        LogHelper.debug(
            this,
            "fragmentManager.getBackStackEntryCount: ${supportFragmentManager.backStackEntryCount}"
        )
        // Runs pending transactions and pops at once; on an empty back stack it returns false and
        // nothing changes, and that result is ignored.
        supportFragmentManager.popBackStackImmediate()
    }

    fun showOverlay(page: Routes.TabPage) {
    }

    /**
     * Show Filter/Sort modal
     */
    fun showFilter(filterSort: FilterSort?, callback: FilterSortListener) {
        // Overwrites any earlier listener; a null filterSort goes to the dialog as is.
        this.callback = callback
        val filterSortDialog = FilterSortDialog.newInstance(filterSort)
        filterSortDialog.show(supportFragmentManager, filterSortDialog.tag)
    }

    /**
     * Show Options modal
     */
    fun showOptions(podcast: PodcastItem?, playlistItem: PlaylistItem? = null) {
        if (podcast == null) {
            AppLogger.debug("Show Options: Podcast is null")
            return
        }

        // Both conditions must hold: paywall is nullable and compared with true, so null means no
        // paywall, and a missing externalId skips the purchase check. E.g. paywall=true,
        // externalId set, not purchased: the subscribe screen opens and no options dialog appears.
        if (podcast.paywall == true && podcast.entitlement?.externalId != null) {     // Show paywall if user is not subscribed to podcast
            if (!RevenueCatManager.isPurchased(podcast)) {
                val seriesItem = SeriesRepo.getSeries(id = podcast.seriesId)
                navigator.showSubscribe(item = seriesItem)
                return
            }
        }

        // Set only after the paywall gate, so a podcast sent to the subscribe screen never reaches
        // readMore.
        PodcastRepo.readMore.value = podcast

        // The podcast dialog also gets the playlist id, as a string, when a playlist item with an
        // id is given; the listen-back dialog gets only the podcast.
        if (podcast.isPodcast()) {
            val podcastDialog = PodcastDialogFragment.newInstance(
                item = podcast,
                playlistId = playlistItem?.id?.toString(),
            )
            podcastDialog.show(supportFragmentManager, podcastDialog.tag)
        } else {
            val listenLaterDialog = ListenBackDialogFragment.newInstance(podcastItem = podcast)
            listenLaterDialog.show(supportFragmentManager, listenLaterDialog.tag)
        }
    }

    /**
     * Show Playlist modal
     */
    fun showPlaylist() {
        val playlistDialog = PlaylistDialogFragment.newInstance()
        playlistDialog.show(supportFragmentManager, playlistDialog.tag)
    }

    /**
     * Open Player
     */
    fun openPlayer() {
        Navigator.openPlayer()
    }

    /**
     * Show Subscribe Dialog
     */
    fun showSubscribe(seriesItem: SeriesItem?, podcastItem: PodcastItem? = null) {
        LogHelper.debug(
            this,
            "showSubscribe seriesItem=${seriesItem?.title} podcastItem=${podcastItem?.getShowName()}"
        )
        val paywallFragment = PodcastSubscriptionDialog.newInstance(
            series = seriesItem,
            podcast = podcastItem,
        )
        paywallFragment.show(supportFragmentManager, paywallFragment.tag)
    }

    /**
     * Show Subscribe Dialog
     */
    fun showSubscribe(rootOffer: String?, customerGroup: String?) {
        LogHelper.debug(
            this,
            "showSubscribe rootOffer=$rootOffer rootEntitlement=$customerGroup"
        )
        val paywallFragment = PodcastSubscriptionDialog.newInstance(
            offer = rootOffer,
            entitlement = customerGroup,
        )
        paywallFragment.show(supportFragmentManager, paywallFragment.tag)
    }

    /**
     * Show Subscribe Dialog
     */
    fun showSubscribe(publisherItem: PublisherItem) {
        LogHelper.debug(
            this,
            "showSubscribe publisher=${publisherItem.title}"
        )
        val paywallFragment = PodcastSubscriptionDialog.newInstance(
            publisher = publisherItem,
        )
        paywallFragment.show(supportFragmentManager, paywallFragment.tag)
    }

    /**
     * Show Subscribe Dialog
     */
    fun showSubscribe(seriesItem: SeriesItem?) {
        LogHelper.debug(
            this,
            "showSubscribe seriesItem=${seriesItem?.title}"
        )
        val paywallFragment = PodcastSubscriptionDialog.newInstance(
            series = seriesItem,
            podcast = null,
        )
        paywallFragment.show(supportFragmentManager, paywallFragment.tag)
    }

}
