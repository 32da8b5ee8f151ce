/*
 * Runs one sleep timer that stops the player after 15, 30, 45 or 60 minutes or at the end of the
 * current content, and shows the chosen option through five LiveData flags. Each public toggle
 * either cancels the timer when its own flag is already set, or sets only its own flag and calls
 * startTimer. startTimer sends an analytics event and reposts the shared runnable on the handler.
 * When the delay ends, the runnable stops the player and clears all flags.
 */
package ie.dalmetix.core.model.sleep

import app.analytics4.newEvent
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.streams.StreamItem
import logging.debug

object SleepManager {
    /**
     * Each toggle sets its own flag and clears the other four, so at most one flag is true; all
     * false means no timer is pending.
     */
    val sleep1 = MutableLiveData<Boolean>(false)
    val sleep2 = MutableLiveData<Boolean>(false)
    val sleep3 = MutableLiveData<Boolean>(false)
    val sleep4 = MutableLiveData<Boolean>(false)
    val sleepEnd = MutableLiveData<Boolean>(false)

    /**
     * Created without a looper argument, so it posts to the looper of the thread that first
     * initialises this object, and the runnable sets the LiveData values on that thread.
     */
    val handler = Handler()
    private val onTimerTask = Runnable {
        debug("onTimerTask()")
        debug("Stopping player...")
        Player.stop()
        sleep1.value = false
        sleep2.value = false
        sleep3.value = false
        sleep4.value = false
        sleepEnd.value = false
    }

    /**
     * Removing the runnable before posting it keeps a single pending stop, so switching from T15
     * to T30 restarts the countdown with the new delay. The delay is in milliseconds: 1,800,000 is
     * logged as 30mins.
     */
    private fun startTimer(delay: Long, timerVal: String) {
        debug("startTimerTask()")
        debug("delay: ${delay / 60000}mins")
        // Analytics
        val event = Analytics.newEvent(BellaVexAnalytics.Event.SLEEP_TIMER_ACTIVATED)
        event.putValue(BellaVexAnalytics.PlaceHolder.AUDIO_PLAYING, BellaVexAnalytics.isPlaying)
        event.putValue(BellaVexAnalytics.PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.onairShowName)

        event.putValue(
            BellaVexAnalytics.PlaceHolder.PRESENTERS,
            ScheduleRepo.onairShowPresenters
        )
        event.putValue(BellaVexAnalytics.PlaceHolder.TIMER_DURATION, timerVal)

        // Content fields are added only for a podcast or a live stream; for any other service the
        // event is sent without them.
        val service = Player.currentService
        if (service is PodcastItem) {
            event.putValue(BellaVexAnalytics.PlaceHolder.CONTENT_TITLE, service.theTitle ?: "")
            event.putValue(BellaVexAnalytics.PlaceHolder.CONTENT_TYPE, service.getContentType())
            event.putValue(
                BellaVexAnalytics.PlaceHolder.SHOW,
                ShowRepo.getShow(service.showId)?.title ?: ""
            )
        } else if (service is StreamItem) {
            event.putValue(BellaVexAnalytics.PlaceHolder.CONTENT_TITLE, service.theTitle ?: "")
            event.putValue(BellaVexAnalytics.PlaceHolder.CONTENT_TYPE, "Live Stream")
            event.putValue(BellaVexAnalytics.PlaceHolder.SHOW, "")
        }

        Analytics.sendAnalyticEvent(event)
        // End Analytics

        handler.removeCallbacks(onTimerTask)
        handler.postDelayed(onTimerTask, delay)
    }

    private fun stopTimer() {
        debug("stopTimer()")
        handler.removeCallbacks(onTimerTask)
        sleep1.value = false
        sleep2.value = false
        sleep3.value = false
        sleep4.value = false
        sleepEnd.value = false
    }

    fun sleep1() {
        // Pressing the active option cancels the timer; otherwise this replaces any running timer
        // with 900,000 ms (15 × 60 × 1000).
        if (sleep1.value == true) {
            // Cancel timer
            stopTimer()
        } else {
            sleep1.value = true
            sleep2.value = false
            sleep3.value = false
            sleep4.value = false
            sleepEnd.value = false
            startTimer(15 * 60 * 1000, "T15")
        }
    }

    fun sleep2() {
        if (sleep2.value == true) {
            // Cancel timer
            stopTimer()
        } else {
            sleep1.value = false
            sleep2.value = true
            sleep3.value = false
            sleep4.value = false
            sleepEnd.value = false
            startTimer(30 * 60 * 1000, "T30")
        }
    }

    fun sleep3() {
        if (sleep3.value == true) {
            // Cancel timer
            stopTimer()
        } else {
            sleep1.value = false
            sleep2.value = false
            sleep3.value = true
            sleep4.value = false
            sleepEnd.value = false
            startTimer(45 * 60 * 1000, "T45")
        }
    }

    fun sleep4() {
        if (sleep4.value == true) {
            // Cancel timer
            stopTimer()
        } else {
            sleep1.value = false
            sleep2.value = false
            sleep3.value = false
            sleep4.value = true
            sleepEnd.value = false
            startTimer(60 * 60 * 1000, "T60")
        }
    }

    fun sleepEnd() {
        if (sleepEnd.value == true) {
            // Cancel timer
            stopTimer()
        } else {
            sleep1.value = false
            sleep2.value = false
            sleep3.value = false
            sleep4.value = false
            sleepEnd.value = true
            startTimer(endTime, "EOS")
        }
    }

    /**
     * Gives the time left in the current content and is read only once, when the timer starts. For
     * a podcast with a duration, it is the duration minus the player position: 1,800,000 − 600,000
     * = 1,200,000, logged as 20mins. For anything else, it is the seconds until the show on now
     * ends, times 1000.
     */
    private val endTime: Long
        get() {
            val service = Player.currentService

            if (service is PodcastItem) {
                val theDuration = service.theDuration
                if (theDuration != null) {
                    return theDuration - Player.positionMs
                }
            } else {
                val onNow = ScheduleRepo.onNow
                if (onNow != null) {
                    return onNow.getSecondsUntilEnd().toLong() * 1000 // sec to ms
                }
            }
            // Falls back to 60 minutes; a podcast with no duration lands here without checking the
            // schedule.
            return 60 * 60 * 1000
        }
}
