/*
 * Holds the home screen's shared state: the current tab, the app bar color, the free-listen count,
 * the four tab pages and a player bar view model. The navigator must be assigned before init runs,
 * because init hands it the app controller and registers this object as its destination listener.
 * init restores playback from the most recently played item when it can, otherwise from the
 * selected station's stream, then starts showing alerts. Each later navigation change arrives in
 * onDestinationChanged, which logs it and sends a page view when the destination maps to a page.
 */
package ie.dalmetix.base.viewmodel.activity.home

import android.os.Bundle

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.fragment.ParentViewModelLazy
import app.playbar2.PlayBarViewModel
import app.log2.LogHelper

import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.player.Player

import androidx.navigation.NavController
import androidx.navigation.NavDestination

import ie.dalmetix.base.model.controller.AppController
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.viewmodel.ComposedViewModel
import app.media.MediaService
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.alert.AlertRepo
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import ie.dalmetix.core.model.lastplayed.LastPlayedRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo

import kotlinx.coroutines.launch

class HomeActivityVM : ComposedViewModel(), NavController.OnDestinationChangedListener {

    lateinit var navigator: Navigator
    private lateinit var alertRepo: AlertRepo

    val currentTab = MutableLiveData<String>()
    val appBarColor = MutableLiveData<Color?>()

    val playBarVM by ParentViewModelLazy(this, PlayBarViewModel::class)

    var freeListens = MutableLiveData<Int>()

    val tabPages = listOf(
        Routes.RadioTab(),
        Routes.PodcastTab(),
        Routes.MusicTab(),
        Routes.LibraryTab()
    )

    /**
     * Throws NoSuchElementException when no tab has the given route, so callers must pass one of
     * the four tab routes.
     */
    fun getPage(route: String): Routes.Page = tabPages.first { it.route == route }

    //--------------------------------------------------------------------------
    // Init
    //--------------------------------------------------------------------------
    fun init(
        player: Player,
        appController: AppController,
        alertRepo: AlertRepo,
        freeListenRepo: FreeListenRepo,
    ) {
        this.alertRepo = alertRepo
        playBarVM.init(player)

        // Any value that is not a List becomes null here, which skips the restore and goes
        // straight to the station fallback below.
        val lastPlayedItems = LastPlayedRepo.data.value as? List<*>

        // Each branch yields true only when it started the player and null otherwise, so the
        // fallback runs when the list is empty or the item's stream is missing. For example, a
        // StreamItem whose id has no stream in StreamRepo still updates the selected station, and
        // the fallback then starts that station's stream.
        if (lastPlayedItems?.firstOrNull()?.let { lastPlayed ->
                when (lastPlayed) {
                    is PodcastItem -> {
                        // The podcast goes first, ahead of the saved queue, and playback starts at
                        // index 0, on the podcast.
                        val items = ArrayList<MediaService>()
                        items.addAll(QueueManager.queue)
                        items.add(0, lastPlayed)
                        Player.init(items, 0)
                        true
                    }

                    is StreamItem -> {
                        StationRepo.selectedStation.value =
                            StationRepo.getStationStream(lastPlayed)
                        StreamRepo.getStream(lastPlayed.id)?.let {
                            Player.init(arrayListOf(it), 0)
                            true
                        }
                    }

                    is StationItem -> {
                        StationRepo.selectedStation.value = lastPlayed
                        StreamRepo.getStream(lastPlayed.id?.toString())?.let {
                            Player.init(arrayListOf(it), 0)
                            true
                        }
                    }

                    else -> {
                        StationRepo.selectedStation.value?.id?.let {
                            StreamRepo.getStationStream(it.toString())
                        }?.let {
                            Player.init(arrayListOf(it), 0)
                            true
                        }
                    }
                }
            } != true
        ) {
            // Fall back to the currently selected station's stream
            StationRepo.selectedStation.value?.id?.let { id ->
                StreamRepo.getStationStream(id.toString())?.let {
                    Player.init(arrayListOf(it), 0)
                }
            }
        }

        navigator.setAppController(appController)
        // Removing before adding keeps a repeated init from registering this listener twice.
        navigator.removeOnDestinationChangeListener(this)
        navigator.addOnDestinationChangeListener(this)

        // Runs in viewModelScope, so showing alerts is cancelled when this view model is cleared.
        viewModelScope.launch { alertRepo.showAlerts(this@HomeActivityVM) }

        // Replaces the LiveData object itself, so observers must attach to freeListens after init
        // to see the repository's updates.
        freeListens = freeListenRepo.notification
    }

    override fun onCleared() {
        super.onCleared()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        LogHelper.d(
            this,
            "onDestinationChanged: ${destination.route}",
        )

        val page = Routes.getPage(destination)
        // Destinations without a matching page send no page view, and matching ones are sent with
        // empty parameters.
        if (page != null) {
            Analytics.sendPageView(
                page,
                HashMap(),
            )
        }
    }

}
