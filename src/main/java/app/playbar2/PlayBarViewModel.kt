/*
 * Backs a play bar by feeding title, text and artwork into a parent PlayerControlsViewModel. It
 * fills them first from the player's notification details, then again whenever the player switches
 * service. init must run first: it stores the player and registers this object as a listener, and
 * onCleared unregisters only if init ran. For live streams it prefers the currently scheduled
 * show, and it sets a button background colour from the station or a fixed podcast colour.
 */
package app.playbar2

import androidx.lifecycle.MutableLiveData
import app.fragment.ParentViewModelLazy
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.PlayerEventListener
import app.media.ServiceChangeListener
import app.player.viewmodel.PlayerControlsViewModel
import app.theme.getColor
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.Player
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamItem

class PlayBarViewModel : ComposedViewModel(), ServiceChangeListener, PlayerEventListener {
    private val playBarVMDelegate = ParentViewModelLazy(this, PlayerControlsViewModel::class)
    val playBarVM: PlayerControlsViewModel
        get() = playBarVMDelegate.value

    /**
     * Starts at 0 and keeps its last colour when a stream's station has no background colour.
     */
    private val buttonBackgroundColorState = MutableLiveData<Any>(0)
    val buttonBackgroundColor: MutableLiveData<Any>
        get() = buttonBackgroundColorState

    private lateinit var player: Player

    /**
     * The owner must set this before openPlayer is called, or reading it throws.
     */
    lateinit var navigator: Navigator

    fun init(player: Player) {
        this.player = player

        // Each missing detail falls back to an empty string, or to -1 for the error resource.
        val notificationDetail = Player.notificationDetail
        val title = notificationDetail?.messageTitle ?: ""
        val text = notificationDetail?.messageText ?: ""
        val largeImageUrl = notificationDetail?.largeImageUrl ?: ""
        val largeImageErrorUrl = notificationDetail?.largeImageErrorUrl ?: ""
        val largeImageErrorRes = notificationDetail?.largeImageErrorRes ?: -1
        playBarVM.init(title, text, largeImageUrl, largeImageErrorUrl, largeImageErrorRes, player)

        player.addServiceChangeListener(this)
        player.addPlayerEventListener(this)
    }

    fun openPlayer() {
        navigator.openPlayer()
    }

    override fun onCleared() {
        // Reading an unset lateinit throws, so this guards against onCleared running when init was
        // never called.
        if (::player.isInitialized) {
            player.removeServiceChangeListener(this)
            player.removePlayerEventListener(this)
        }
        super.onCleared()
    }

    // ServiceChangeListener

    override fun onServiceChanged(service: MediaService?) {
        // Only stream and podcast services update the bar; a null or any other service leaves it
        // unchanged.
        if (service is StreamItem) {
            val onNow = ScheduleRepo.onNow
            val show = ShowRepo.getShow(onNow?.showId)

            // The schedule entry is used only when both it and its show are found. For example, an
            // onNow whose showId is absent from ShowRepo falls back to the service's own fields.
            if (onNow != null && show != null) {
                val title = show.title ?: ""
                val description = "Live now: ${onNow.startTime} - ${onNow.endTime}"
                val imageUrl = show.logoUrl ?: ""
                playBarVM.init(title, description, imageUrl, player = player)
            } else {
                val title = service.theTitle ?: ""
                val description = service.theDescription ?: ""
                val imageUrl = service.theImageUrl ?: ""
                playBarVM.init(title, description, imageUrl, player = player)
            }

            // The station id is turned into a string for the lookup, and the colour is left alone
            // when no station or colour is found.
            val station = StationRepo.getStation(service.stationId.toString())
            val color = station?.backgroundColor
            if (color != null) {
                buttonBackgroundColorState.value = color.getColor()
            }
        } else if (service is PodcastItem) {
            val title = service.theTitle ?: ""
            val description = service.getSeriesName()
            val imageUrl = service.theImageUrl ?: ""
            playBarVM.init(title, description, imageUrl, player = player)

            // Podcasts always use this fixed colour, whatever their station.
            val color = "#e55965"
            buttonBackgroundColorState.value = color.getColor()
        }
    }

    override fun onSourceChanged(source: MediaPlayer2?) {}

    // PlayerEventListener

    override fun playerEventReceived(evt: AIMPlayerEvent) {}
}
