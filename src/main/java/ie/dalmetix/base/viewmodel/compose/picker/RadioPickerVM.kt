/*
 * Backs a station picker pager: init stores the repositories and the player, then picks the
 * starting page from the selected station. Each time the pager settles on a station, onChange
 * makes it current, selects its stream and refreshes the color, image, title, time range, like
 * state and playable item that the UI observes. like acts on that current station, and navigator
 * must be assigned from outside before showNotification or openSchedule is called. The repository
 * and player fields are lateinit, so getStream and onChange throw if called before init.
 */
package ie.dalmetix.base.viewmodel.compose.picker

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.theme.getColor

import com.renvolia.framework.player.Player

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM
import ie.dalmetix.core.model.like.LikeManager
import ie.dalmetix.core.model.like.LikeRepo
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.stacks.station.StationStackRepo
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamRepo

import kotlinx.coroutines.launch

class RadioPickerVM() : ComposedViewModel() {

    private lateinit var stationRepo: StationRepo
    private lateinit var streamRepo: StreamRepo
    private lateinit var stationStackRepo: StationStackRepo
    private lateinit var player: Player
    private var currentStation: StationItem? = null
    var initialStation: StationItem? = null
        private set
    lateinit var navigator: Navigator
    var currentPage = 0
    /**
     * A no-op until init supplies the callback that mirrors the background color into the app bar.
     */
    private var appBarColorCallback: (Color?) -> Unit = {}
    var backgroundColor = MutableLiveData<Color?>()
    val mainImage = MutableLiveData<String?>()
    var playableItemVM = BellaVexPlayableItemVM()
    var title = MutableLiveData<String?>()
    var startEnd = MutableLiveData<String>()
    var hasSchedule = MutableLiveData(false)
    var isLiked = MutableLiveData(false)
    /**
     * Only init reads this, to size the page offset, so changing it afterwards leaves currentPage
     * as it was computed.
     */
    var maxPagerItems = Int.MAX_VALUE

    fun getStream(station: StationItem) = streamRepo.getStationStream(station)

    val stations get() = stationRepo.stations

    fun init(
        stationsRepo: StationRepo,
        streamRepo: StreamRepo,
        scheduleRepo: ScheduleRepo,
        stationStackRepo: StationStackRepo,
        likedRepo: LikeRepo,
        player: Player,
        appBarColor: (Color?) -> Unit,
    ) {
        stationRepo = stationsRepo
        this.streamRepo = streamRepo
        this.stationStackRepo = stationStackRepo
        this.player = player
        appBarColorCallback = appBarColor

        // Set initial station and page
        initialStation = stationsRepo.selectedStation.value
        // The starting page is offset by whole cycles of the station list, so a pager that wraps
        // by page modulo size can scroll both ways. With 5 stations, the selected one at index 2
        // and maxPagerItems at Int.MAX_VALUE, this is 2 + 5 × 2147483 = 10737417. An unknown
        // selected station gives index -1; with no stations yet the page is 0 (the pager has no page -1).
        currentPage = ((stations?.indexOf(initialStation) ?: 0) + (stations?.size?.times(
            maxPagerItems / 1000,
        ) ?: 0)).coerceAtLeast(0)
    }

    fun like() {
        // Does nothing until onChange has chosen a station; the result comes back through
        // LikeCallback, which updates isLiked.
        currentStation?.let {
            LikeManager.likeUnlike(
                it,
                LikeCallback(it, this),
            )
        }
    }

    fun showNotification(notification: BellavexNotification) {
        viewModelScope.launch {
            // If the navigator has no app controller, the notification is dropped.
            navigator.appController()?.sendNotification(notification)
        }
    }

    fun onChange(
        stationItem: StationItem,
    ) {
        currentStation = stationItem
        streamRepo.selectedStream.value = streamRepo.getStationStream(stationItem)
        // A station without a background color gives null, and the app bar callback receives that
        // same value.
        backgroundColor.value = stationItem.backgroundColor?.let { it.getColor() }
        appBarColorCallback(backgroundColor.value)
        title.value

        isLiked.value = LikeManager.isLiked(stationItem)

        // A non-null entry switches the image, title and time range to the scheduled show; without
        // one, the station's own header logo and title are shown and the time range is blank.
        val stationOn = ScheduleRepo.getStationOn(stationItem)
        hasSchedule.value = stationOn != null
        if (stationOn == null) {
            mainImage.value = stationItem.logos?.header
            title.value = stationItem.title
            startEnd.value = ""
        } else {
            // Setting a LiveData value notifies observers even when it is equal, so the image is
            // set only when the logo URL changes.
            if (mainImage.value
                !=
                stationOn.show?.logoUrl
            ) {
                mainImage.value = stationOn.show?.logoUrl
            }
            title.value = stationOn.show?.title
            startEnd.value = "${stationOn.startTime} - ${stationOn.endTime}"
        }
        // The previous item view model is cleared before it is replaced, and the new one starts
        // with a null playback state before init binds it to this station's stream and the player.
        playableItemVM.onCleared()
        playableItemVM = BellaVexPlayableItemVM()
        playableItemVM.playbackState.value = null
        playableItemVM.init(
            getStream(stationItem),
            player = player,
        )
        stationStackRepo.loadStation(stationItem)
    }

    override fun onCleared() {
        // Only the current playable item needs clearing here, since onChange clears each one it
        // replaces.
        playableItemVM.onCleared()
    }

    fun openSchedule() {
        navigator.navigate(Routes.FragmentSchedule())
    }
}
