package ie.dalmetix.core.model.schedules

import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertTrue
import org.junit.Test

/** A schedule slot, whose times are London clock times as the server gives them. */
class ScheduleItemTest {

    private fun londonClock(hoursOn: Int): String {
        val c = Calendar.getInstance(TimeZone.getTimeZone("Europe/London")).apply { add(Calendar.HOUR_OF_DAY, hoursOn) }
        return "%02d:%02d".format(c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE])
    }

    @Test
    fun aSlotRunningPastMidnightIsOnNowUntilItsEnd() {
        // began an hour ago and ends 22 hours on, so its end reads earlier on the clock than its start
        val slot = ScheduleItem().apply { startTime = londonClock(-1); endTime = londonClock(22) }
        assertTrue(slot.isOnNow())
        assertTrue(slot.getSecondsUntilEnd() in 22 * 3600 - 120..22 * 3600)
    }
}
