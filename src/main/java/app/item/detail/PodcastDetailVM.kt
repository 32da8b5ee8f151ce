/*
 * Binds the detail header for a station, podcast, stream, playlist or series from repositories and
 * the item's own fields. Station and podcast views read their subtitles from schedule and series
 * lookups. Station, podcast and stream views set up the inherited playback helper. A station view
 * also posts a delayed tick on handler, which onCleared removes. The visible button plays when
 * playVisible is true and opens options otherwise.
 */
package app.item.detail

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.renvolia.framework.base.player.ServicePlayer
import app.download.DownloadManagerStub
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.schedules.ScheduleItem
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.core.model.triton.TritonOnDemandManager
import app.log2.LogHelper
import app.permissions2.PermissionRationale

class PodcastDetailVM(
    private val baseItem2: BaseItem,
    private val items: List<BaseItem>,
    playVisibleDefault: Boolean
) : BasePlayableItemVM(baseItem2, playVisibleDefault) {

    /**
     * Set only for podcasts, from the series lookup by seriesId. It stays null when that lookup
     * returns nothing.
     */
    var seriesItem: SeriesItem? = null

    val show = MutableLiveData<String>()
    val title = MutableLiveData<String?>()
    val subTitle1 = MutableLiveData<String>()
    val subTitle2 = MutableLiveData<String?>()
    val date = MutableLiveData<String>()
    val duration = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String?>()
    /**
     * The podcast branch may swap this holder for the series' own selected holder instead of
     * setting its value.
     */
    var isSubscribed: MutableLiveData<Boolean> = MutableLiveData()
    var isPodcast: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Set to true only for series items.
     */
    var hideButton: MutableLiveData<Boolean> = MutableLiveData(false)
    var isExplicit: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view model.
     */
    val handler = Handler()
    private val progressTask = Runnable { }

    override fun init(
        player: ServicePlayer,
        downloadManager: DownloadManagerStub,
        permissionRational: PermissionRationale,
        downloadNotificationTextPrefix: String
    ) {
        init()

        when (baseItem2) {
            is StationItem -> {
                val stationAlexaId = baseItem2.id
                // The station id is looked up as text. If the id is null, toString() yields the
                // four letters null.
                val stationStream = StreamRepo.getStationStream(stationAlexaId.toString())
                val stationItem = baseItem2 as StationItem
                imageUrl.value = stationItem.logos?.dial
                title.value = stationItem.title
                // Stations always show the play button, whatever default the constructor got.
                playVisible.value = true
                val stationOn: ScheduleItem? = ScheduleRepo.getStationOn(baseItem2.getId())
                // Without a current schedule entry both subtitles stay unset. With start "09:00"
                // and end "12:00", subTitle2 reads "09:00 - 12:00".
                if (stationOn != null) {
                    subTitle1.value = "Live: ${stationOn.show?.title}"
                    subTitle2.value = "${stationOn.startTime} - ${stationOn.endTime}"
                }

                playableItemVM.init(stationStream, null, player, tritonManager = TritonOnDemandManager)

                // started scheduled tick
                handler.removeCallbacks(progressTask)
                handler.postDelayed(progressTask, 10000L)
            }

            is PodcastItem -> {
                val podcastItem = baseItem2 as PodcastItem
                imageUrl.value = podcastItem.theImageUrl
                title.value = podcastItem.theTitle
                duration.value = podcastItem.durationText
                // If getDate() returns X and durationText is "45 min", this reads "X - 45 min".
                subTitle1.value = "${podcastItem.getDate()} - ${podcastItem.durationText}"
                seriesItem = SeriesRepo.getSeries(podcastItem.seriesId)

                // Subtitle and subscription are bound only when the series lookup finds a match.
                seriesItem?.let {
                    subTitle2.value = it.title
                    // After this assignment, isSubscribed and the series point to the same
                    // LiveData object.
                    isSubscribed = it.selected
                }

                // get podcast items
                val itemPudcastItems =
                    items.filterIsInstance<PodcastItem>()

                playableItemVM.init(
                    downloadNotificationTextPrefix, permissionRational,
                    podcastItem, itemPudcastItems, player, downloadManager, TritonOnDemandManager
                )

                isPodcast.value = true
                isExplicit.value = podcastItem.isExplicit
            }

            is StreamItem -> {
                val streamRecord = baseItem2.id?.let {
                    StreamRepo.getStream(it)
                }
                imageUrl.value = streamRecord?.theImageUrl
                title.value = streamRecord?.theTitle
                // A fixed label, unlike the other branches, which read subTitle1 from the item or
                // schedule.
                subTitle1.value = "Music Stream"
                subTitle2.value = streamRecord?.theDescription

                playableItemVM.init(streamRecord, null, player, tritonManager = TritonOnDemandManager)
            }

            is PlaylistItem -> {
                val playlistItem = baseItem2 as PlaylistItem
                imageUrl.value = playlistItem.getImageUrl()
                title.value = playlistItem.name
            }

            is SeriesItem -> {
                val seriesItem = baseItem2 as SeriesItem

                imageUrl.value = seriesItem.logoThumbnailUrl
                title.value = seriesItem.title
                subTitle1.value = seriesItem.description
                // A series view clears the second subtitle, hides play and sets hideButton.
                subTitle2.value = ""
                playVisible.value = false
                hideButton.value = true
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        playableItemVM.onCleared()

        // Drops any tick still pending, so it cannot run after the view model is cleared.
        stopProgressTimerTask()
    }

    private fun stopProgressTimerTask() {
        LogHelper.debug(this@PodcastDetailVM, "stopProgressTimerTask()")
        handler.removeCallbacks(progressTask)
    }

    /**
     * Only podcasts react. With play visible the tap toggles playback, otherwise it asks the view
     * for the options of this episode.
     */
    fun onOptionsOrPlayer() {
        when (baseItem2) {
            is PodcastItem -> {
                if (playVisible.value == true) {
                    playableItemVM.onPlaybackToggle()
                } else {
                    (view as? ItemActionListener)?.onOptions(baseItem2 as PodcastItem)
                }
            }
        }
    }

    /**
     * Toggles with no state check, unlike the base onClick, which skips the toggle while playing.
     */
    fun onPlaybackToggle() {
        playableItemVM.onPlaybackToggle()
    }
}
