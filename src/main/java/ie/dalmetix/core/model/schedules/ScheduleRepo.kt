/*
 * Keeps the station schedules loaded from an HTTP schedule feed and answers which schedule item is
 * on now or next for the playing, selected or given station. init() must run first: it resets the
 * list, opens the feed subscription on the main thread, registers for player service changes and
 * creates the Handler. Each successful refresh replaces the list. When the player switches to a
 * stream, updateOnNow pushes the current show into the player notification and reposts itself
 * every ten seconds. clearDown removes the listener, the timer and the feed.
 */
package ie.dalmetix.core.model.schedules

import android.graphics.Bitmap
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.log2.LogHelper
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.ServiceChangeListener
import app.res2.DrawableIds
import app.res2.StringIds
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.core.model.strings.StringRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ScheduleRepo : ServiceChangeListener {

    /**
     * Holds null or the last list the feed delivered. Every lookup below returns null while it is
     * null, and the empty list set by init makes them fall through to null.
     */
    internal var schedules = MutableLiveData<List<Schedule>?>()

    private var handler: Handler? = null
    /**
     * Matches the playing service to a schedule by station id, but only when the service is a
     * StreamItem. The first matching schedule wins, so a later duplicate for the same station is
     * never used.
     */
    private val on: Schedule? get() {
        val service = Player.currentService ?: return null
        if (service !is StreamItem) return null
        val ss = schedules.value ?: return null
        for (s in ss) {
            if (s.station?.id == service.stationId) {
                return s
            }
        }
        return null
    }

    fun clearDown() {
        Player.removeServiceChangeListener(this)
        stopProgressTimerTask()
        // With the handler null, later start and stop calls do nothing until init creates a new
        // one.
        handler = null
        defaultNotificationBitmap?.recycle()
        defaultNotificationBitmap = null
        stopScheduleFeed()
    }



    fun init() {
        schedules.value = emptyList()

        LogHelper.i(this, "init()")
        val url = Api.getScheduleFeedUrl()
        // Without a feed URL, init returns before registering the listener or creating the
        // handler. The notification timer then never runs and schedules stays empty.
        if (url == null || url.isEmpty()) {
            return
        }

        feed = ScheduleFeed(
            FeedConfig(
                provider = HttpFeedProvider(
                    HttpFeedConfig(
                        feedName = "ScheduleFeed",
                        url = url,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                )
            )
        )

        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription {
                // Comparing with true also treats a null successful flag as a failure.
                if (it.successful == true) {
                    LogHelper.i(this@launch, "Schedule feed refreshed successfully")
                    schedules.value = it.data as List<Schedule>?
                } else {
                    val exception = it.exception
                    if (exception != null) {
                        LogHelper.e(exception, exception, "Problem loading schedule feed")
                    } else {
                        LogHelper.e(this@launch, "Problem loading schedule feed")
                    }
                }
            }
        }

        Player.addServiceChangeListener(this)
        // Handler() binds to the calling thread's Looper, so timer runs execute on the thread that
        // called init, which needs a Looper.
        handler = Handler()
    }

    val onNow: ScheduleItem? get() { return on?.onNow }

    /**
     * Searches every schedule's day lists in Monday-to-Sunday order and returns the first item
     * whose id equals id. Null day lists are skipped.
     */
    fun getSchedule(id: Int?) : ScheduleItem? {
        for (s in schedules.value ?: return null) {
            for (si in arrayOf(s.monday, s.tuesday, s.wednesday,
                s.thursday, s.friday, s.saturday, s.sunday).asList()) {
                if (si == null)  continue
                val result = si.find { it.id == id }
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * Uses the selected stream rather than the playing service, and passes day unchanged to
     * Schedule.getSchedule.
     */
    fun getSelectedSchedule(day: Int): ArrayList<ScheduleItem>? {
        val service = StreamRepo.selectedStream.value ?: return null
        for (s in schedules.value ?: return null) {
            if (s.station?.id == service.stationId) {
                return s.getSchedule(day)
            }
        }
        return null
    }

    fun getStationOn(stationItem: StationItem): ScheduleItem? {
        return getStationOn(stationItem.getId())
    }

    /**
     * The station must first resolve to a stream in StreamRepo. If it doesn't, the result is null
     * even when a schedule for that station exists.
     */
    fun getStationOn(stationId: String): ScheduleItem? {
        val service = StreamRepo.getStationStream(stationId) ?: return null
        for (s in schedules.value ?: return null) {
            if (s.station?.id == service.stationId) {
                return s.onNow
            }
        }
        return null
    }

    val onNext: ScheduleItem? get() { return on?.onNext }

    val onairShowName: String get() {
        // Falls back to "Unknown" when nothing is on now, the item has no showId, or ShowRepo has
        // no such show.
        return onNow?.showId?.run { ShowRepo.getShow(this)?.title } ?: "Unknown"
    }

    val onairShowPresenters: String get() {
        return onNow?.showId?.run { ShowRepo.getShow(this)?.presentersText() } ?: "Unknown"
    }

    val onSelected: ScheduleItem? get() {
        val service = StreamRepo.selectedStream.value ?: return null
        for (s in schedules.value ?: return null) {
            if (s.station?.id == service.stationId) {
                return s.onNow
            }
        }
        return null
    }

    var feed: ScheduleFeed? = null
        private set

    fun stopScheduleFeed() {
        feed?.stopFeed()
    }

    override fun onSourceChanged(source: MediaPlayer2?) {}

    override fun onServiceChanged(service: MediaService?) {
        LogHelper.d(this, "onServiceChanged()")
        LogHelper.d(this, "to: $service")

        // A null service leaves any pending timer as it is. A stream service refreshes at once and
        // then every 10000 ms. Any other service stops the timer.
        if (Player.currentService != null) {
            if (Player.currentService!! is StreamItem) {
                updateOnNow()
                startProgressTimerTask(10000)
            } else {
                stopProgressTimerTask()
            }
        }
    }

    // --------------------------------------------------------------------------------
    // notification update task
    // --------------------------------------------------------------------------------

    private var defaultNotificationBitmap: Bitmap? = null

    /**
     * Reposts itself after every run, so once started it repeats until stopProgressTimerTask
     * removes it.
     */
    private val onProgressTimerTask = Runnable {
        updateOnNow()
        startProgressTimerTask(10 * 1000L)
    }

    private fun startProgressTimerTask(interval: Long) {
        // Removing first keeps at most one pending run, so repeated service changes do not stack
        // timers.
        handler?.removeCallbacks(onProgressTimerTask)
        handler?.postDelayed(onProgressTimerTask, interval)
    }

    private fun stopProgressTimerTask() {
        LogHelper.d(this, "stopProgressTimerTask()")
        handler?.removeCallbacks(onProgressTimerTask)
    }

    /**
     * Prefers the current show's logo and title, with the item's time as text. If no show
     * resolves, it falls back to the service image and title with the default message. With no
     * service, the notification is left unchanged.
     */
    private fun updateOnNow() {
        LogHelper.d(this, "updateOnNow()")
        val scheduleItem = onNow
        val show = ShowRepo.getShow(scheduleItem?.showId)
        if (show != null) {
            Player.updateNotification(
                PlayerNotificationData(
                    icon = DrawableIds.status,
                    largeImageUrl = show.logoUrl,
                    tickerText = show.title,
                    subText = scheduleItem?.getTime(),
                    messageTitle = show.title,
                    messageText = scheduleItem?.getTime() ?: null
                )
            )
            return
        }

        val service = Player.currentService
        if (service != null) {
            Player.updateNotification(
                PlayerNotificationData(
                    largeImageUrl = service.imageUrl,
                    messageTitle = service.title,
                    messageText = StringRepo.get(StringIds.notification_default_message)
                )
            )
        }
    }
}
