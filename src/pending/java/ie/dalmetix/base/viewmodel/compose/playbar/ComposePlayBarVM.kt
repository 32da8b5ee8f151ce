/*
 * Drives a compose play bar from player callbacks. init fills the child play bar view model from
 * the player's notification details, then registers this object for service and event callbacks.
 * Each later service change re-inits the play bar with stream or podcast text and sets the button
 * background colour. init must run before any callback, since every re-init passes the lateinit
 * player. openPlayer forwards to the navigator, which must be assigned beforehand.
 */
package ie.dalmetix.base.viewmodel.compose.playbar

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.T_2

import colors.getColor

import com.renvolia.framework.player.b_2

import delegates.ChildVMDelegate

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamItem

import playback.PlayerEvent
import playback.PlayerEventListener
import playback.PlayerSource
import playback.ServiceChangeListener
import playback.ServiceItem

import playbar.PlayBarVM

import viewmodels.BaseVM

class ComposePlayBarVM : BaseVM(), ServiceChangeListener, PlayerEventListener {

    private lateinit var player: b_2
    lateinit var navigator: Navigator

    private val playBarVMDelegate = ChildVMDelegate(this, PlayBarVM::class)
    /**
     * The getter asks the delegate for the child view model on every access.
     */
    val playBarVM: PlayBarVM
        get() = playBarVMDelegate.getValue() as PlayBarVM

    val buttonBackgroundColor = T_2<Color?>(0)

    fun init(
        player: b_2
    ) {
        this.player = player

        // Missing notification fields fall back to empty strings and an accent colour of -1.
        playBarVM.init(
            player.notificationDetail?.title ?: "",
            player.notificationDetail?.subtitle ?: "",
            player.notificationDetail?.imageUrl ?: "",
            player.notificationDetail?.info ?: "",
            player.notificationDetail?.accentColor ?: -1,
            player
        )

        player.addServiceChangeListener(this)
        player.addPlayerEventListener(this)
    }

    override fun onServiceChanged(event: ServiceItem) {
        if(event is StreamItem) {
            val schedule = ScheduleRepo.onNow
            val show = ShowRepo.getShow(schedule?.showId)

            // A stream with a current schedule entry and a known show displays the show title and
            // a "Live now" time range; otherwise the stream's own fields are used.
            if (schedule != null && show != null) playBarVM.init(
                show.title ?: "",
                "Live now: ${schedule.startTime} - ${schedule.endTime}",
                show.logoUrl ?: "",
                player = player
            ) else playBarVM.init(
                event.theTitle ?: "",
                event.theDescription ?: "",
                event.theImageUrl ?: "",
                player = player
            )
            // The colour changes only when the station and its colour both exist; otherwise the
            // previous value stays.
            StationRepo.getStation(event.stationId.toString())?.backgroundColor?.let {
                buttonBackgroundColor.value = it.getColor()
            }
        } else if (event is PodcastItem) {
            playBarVM.init(
                event.theTitle ?: "",
                event.seriesName,
                event.theImageUrl ?: "",
                player = player
            )

            buttonBackgroundColor.value = "#e55965".getColor()
        }
    }

    override fun onSourceChanged(sourceChangedEvent: PlayerSource) {

    }

    fun openPlayer() {
        navigator.openPlayer()
    }

    override fun playerEventReceived(evt: PlayerEvent) {

    }
}
