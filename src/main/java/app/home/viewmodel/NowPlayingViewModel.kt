/*
 * Drives a now-playing bar from the shared player. init registers for service changes, points the
 * playable-item model at the current service and fills art, title, subtitle and button colour;
 * each later service change repeats this, while a source change only rebinds the model. Each
 * metadata update schedules a single delayed progress refresh, and onCleared unregisters the
 * listener and cancels any pending refresh.
 */
package app.home.viewmodel

import android.graphics.Color
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.log2.LogHelper
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.ServiceChangeListener
import com.renvolia.framework.player.Player
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.triton.TritonOnDemandManager

class NowPlayingViewModel: ViewModel(), ServiceChangeListener {

    lateinit var player: Player
    var view: NowPlayingView? = null
    val playableItemVM: BellaVexPlayableItemVM = BellaVexPlayableItemVM()

    var artImageUrl: MutableLiveData<String?> = MutableLiveData()
    var title: MutableLiveData<String?> = MutableLiveData()
    var subTitle: MutableLiveData<String?> = MutableLiveData()

    // Timer variables
    val handler: Handler = Handler()

    var buttonBackgroundColor: MutableLiveData<Int?> = MutableLiveData()

    private val progressTask: Runnable =
        Runnable { updateProgress() }

    fun init(player: Player) {
        this.player = player
        player.addServiceChangeListener(this)
        playableItemVM.init(
                player.currentService,
                null,
                player,
                tritonManager = TritonOnDemandManager
        )
        updateMetadata(player.currentService)
    }

    /**
     * onCleared can run on a model whose init never ran, so the lateinit player is checked before
     * unregistering.
     */
    public override fun onCleared() {
        super.onCleared()
        playableItemVM.onCleared()
        if (this::player.isInitialized) {
            player.removeServiceChangeListener(this)
        }
        LogHelper.debug(this, "stopProgressTimerTask()")
        handler.removeCallbacks(progressTask)
    }

    override fun onServiceChanged(mediaService: MediaService?) {
        playableItemVM.setService(mediaService)
        updateMetadata(mediaService)
    }

    /**
     * This reads the service from the player rather than from the argument, and it leaves the
     * shown metadata unchanged.
     */
    override fun onSourceChanged(mediaPlayer: MediaPlayer2?) {
        playableItemVM.setService(player.currentService)
    }

    fun openPlayer() {
        view?.openPlayer()
    }

    /**
     * Only StreamItem and PodcastItem are handled. For a null or other service the LiveData keep
     * their old values, but the progress refresh is still rescheduled.
     */
    private fun updateMetadata(mediaService: MediaService?) {
        if (mediaService is StreamItem) {
            val scheduleItem = ScheduleRepo.onNow
            val showItem = ShowRepo.getShow(scheduleItem?.showId)
            // The show's logo and title, with a subtitle built from the slot's start and end
            // times, are shown only when both the on-now slot and its show resolve. Otherwise the
            // stream's own image, title and description are used.
            if (scheduleItem != null && showItem != null) {
                // Setting a LiveData notifies observers even when the value is equal, so the art
                // URL is written only when it changes, which avoids image reloads.
                if (artImageUrl.value != showItem.logoUrl) {
                    artImageUrl.value = showItem.logoUrl
                }
                title.value = showItem.title
                subTitle.value =
                    "Live now: ${scheduleItem.startTime} - ${scheduleItem.endTime}"
            } else {
                if (artImageUrl.value != mediaService.theImageUrl) {
                    artImageUrl.value = mediaService.theImageUrl
                }
                title.value = mediaService.theTitle
                subTitle.value = mediaService.theDescription
            }
            val stationItem =
                StationRepo.getStation(mediaService.stationId.toString())
            stationItem?.let {
                // A "#" is prepended, so the station value is expected as bare hex digits;
                // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                buttonBackgroundColor.value = Color.parseColor("#${it.buttonBackgroundColor}")
            }
        } else if (mediaService is PodcastItem) {
            if (artImageUrl.value != mediaService.theImageUrl) {
                artImageUrl.value = mediaService.theImageUrl
            }
            title.value = mediaService.theTitle
            subTitle.value = mediaService.getSeriesName()
            buttonBackgroundColor.value = Color.parseColor("#e55965")
        }
        startTimerTask()
    }

    // Reschedules the progress update ten seconds after the latest metadata change
    private fun startTimerTask() {
        handler.removeCallbacks(progressTask)
        handler.postDelayed(progressTask,10000)
    }

    /**
     * Nothing reposts the task, so progress refreshes once per metadata update rather than
     * repeatedly.
     */
    private fun updateProgress() {
        playableItemVM.updateProgress()
    }
}
