/*
 * Fills a detail screen's observable fields from one item, chosen by its runtime type among
 * station, podcast, stream and playlist. After construction the caller runs init. It sets the
 * texts and image and readies the shared playable view model for stations, podcasts and streams.
 * For stations it also starts a self-reposting handler task that refreshes the live show lines
 * until onCleared removes it. Options and unlike clicks go to the view as an ItemActionListener.
 */
package app.item.detail

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.download.DownloadManagerStub
import app.log2.LogHelper
import app.permissions2.PermissionRationale
import com.renvolia.framework.base.player.ServicePlayer
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.like.LikeManager
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.core.model.triton.TritonOnDemandManager

class ItemDetailVM(
    private val item: BaseItem,
    private val items: List<BaseItem>,
    playVisibleDefault: Boolean,
    private val likeable: Boolean = false
) : BasePlayableItemVM(item, playVisibleDefault) {


    var seriesItem: SeriesItem? = null

    val show = MutableLiveData<Boolean>()

    val title = MutableLiveData<String>()
    val subTitle1 = MutableLiveData<String>()
    val subTitle2 = MutableLiveData<String>()

    val date = MutableLiveData<String>()
    val duration = MutableLiveData<String>()

    val imageUrl = MutableLiveData<String>()

    var isSubscribed = MutableLiveData<Boolean>()
    var isPodcast = MutableLiveData<Boolean>(false)
    var isExplicit = MutableLiveData<Boolean>(false)
    var showUnLike = MutableLiveData<Boolean>(false)
    var showMore = MutableLiveData<Boolean>(false)


    override fun init(
        player: ServicePlayer,
        downloadManager: DownloadManagerStub,
        permissionRational: PermissionRationale,
        downloadNotificationTextPrefix: String
    ) {
        init()
        // When likeable is false the unlike control stays at its false default and the liked state
        // is never looked up.
        if (likeable) showUnLike.value = LikeManager.isLiked(item)
        // Only podcasts show the more control, matching onOptionsOrPlayer, which ignores every
        // other type.
        showMore.value = (item is PodcastItem)

        // An item of none of these four types leaves every text and image field unset and never
        // readies playback.
        when {
            item is StationItem -> {

                val stream = StreamRepo.getStationStream(item.getId())
                imageUrl.value = item.logos?.dial
                title.value = item.title
                playVisible.value = true
                val stationOn = ScheduleRepo.getStationOn(item.getId())
                // If the schedule has no current entry both subtitles stay unset; a null show
                // title is concatenated as the text null.
                stationOn?.let { scheduleListItem ->
                    subTitle1.value = "Live: " + scheduleListItem.show?.title
                    subTitle2.value =
                        scheduleListItem.startTime + " - " + scheduleListItem.endTime
                }

                playableItemVM.init(
                    stream, player = player, tritonManager = TritonOnDemandManager
                )

                // Removing first keeps only one pending copy of the refresh loop if init runs
                // again.
                handler.removeCallbacks(progressTask)
                handler.postDelayed(progressTask, 10000L)
            }
            item is PodcastItem -> {
                imageUrl.value = item.theImageUrl
                title.value = item.theTitle
                duration.value = item.durationText
                // Joins date and duration with a spaced dash, so a date text D and duration "45
                // min" give "D - 45 min".
                subTitle1.value = item.getDate() + " - " + item.durationText

                seriesItem = SeriesRepo.getSeries(item.seriesId)
                seriesItem?.let {
                    subTitle2.value = it.title
                    // Swaps in the series' own selected LiveData object rather than copying its
                    // current value.
                    isSubscribed =  it.selected
                }
                // Only the podcast entries of items are handed over, so a list of one station and
                // three podcasts gives the player the three podcasts.
                playableItemVM.init(
                    downloadNotificationTextPrefix,
                    permissionRational,
                    item,
                    items.filterIsInstance<PodcastItem>(),
                    player,
                    downloadManager,
                    TritonOnDemandManager
                )
                isPodcast.value = true
                isExplicit.value = item.isExplicit

            }
            item is StreamItem -> {
                // A null id skips the repository, leaving image, title and description null and
                // passing a null stream to the playable view model.
                val stream = item.id?.let { StreamRepo.getStream(it) }
                imageUrl.value = stream?.theImageUrl
                title.value = stream?.theTitle
                subTitle1.value = "Music Stream"
                subTitle2.value = stream?.theDescription

                playableItemVM.init(
                    stream, player = player, tritonManager = TritonOnDemandManager
                )

            }
            item is PlaylistItem -> {
                imageUrl.value = item.getImageUrl()
                title.value = item.name
            }
        }

    }

    val handler = Handler()

    // Refreshes the live show info of a station and runs again after ten seconds
    private val progressTask: Runnable = Runnable {
        // The schedule is re-read on each tick so the lines follow the current slot; when nothing
        // is on, the old text stays but the task still reschedules.
        ScheduleRepo.getStationOn(item.id)?.let { scheduleListItem ->
            subTitle1.value = "Live: " + scheduleListItem.show?.title
            subTitle2.value =
                scheduleListItem.startTime + " - " + scheduleListItem.endTime
        }
        handler.postDelayed(progressTask, 10000L)
    }

    override fun onCleared() {
        super.onCleared()
        playableItemVM.onCleared()
        LogHelper.debug(this, "stopProgressTimerTask()")
        // Without this removal the self-reposting task would keep running after the view model is
        // cleared.
        handler.removeCallbacks(progressTask)
    }

    fun onOptionsOrPlayer() {
        // The cast throws if the view is non-null and not an ItemActionListener.
        if (item is PodcastItem) (view as ItemActionListener?)?.onOptions(item)
    }

    //------------------------------------------
    // event handlers applying action listeners
    //------------------------------------------
    fun onPlaybackToggle() = playableItemVM.onPlaybackToggle()

    fun onUnLike() {
        LogHelper.debug(this, "onUnLike()")
        (view as ItemActionListener?)?.onUnLike(item)

    }
}
