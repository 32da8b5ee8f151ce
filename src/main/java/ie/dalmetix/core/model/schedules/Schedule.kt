/*
 * Holds one station's weekly programme as seven optional per-day lists of ScheduleItem and answers
 * which slot is on now and which follows it. onNow and onNext take today's weekday from the
 * calendar, pick that day's list and scan it in list order with ScheduleItem.isOnNow. getSchedule
 * and isScheduleToday take a 0-based index from Monday instead. Nothing is cached, so each read
 * recomputes from the clock.
 */
package ie.dalmetix.core.model.schedules

import ie.dalmetix.core.model.stations.StationItem

import java.util.Calendar

class Schedule {

    var station: StationItem? = null
    var monday: ArrayList<ScheduleItem>? = null
    var tuesday: ArrayList<ScheduleItem>? = null
    var wednesday: ArrayList<ScheduleItem>? = null
    var thursday: ArrayList<ScheduleItem>? = null
    var friday: ArrayList<ScheduleItem>? = null
    var saturday: ArrayList<ScheduleItem>? = null
    var sunday: ArrayList<ScheduleItem>? = null

    /**
     * Calendar numbering in the default time zone: Sunday is 1, Monday 2, through Saturday 7.
     */
    val dayOfWeek: Int
        get() = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    val onNow: ScheduleItem?
        get() = when (dayOfWeek) {
            // Any value outside 2 to 7, in practice 1, falls to Sunday; a null list for the day
            // gives null.
            2 -> monday?.let { getOnNow(it) }
            3 -> tuesday?.let { getOnNow(it) }
            4 -> wednesday?.let { getOnNow(it) }
            5 -> thursday?.let { getOnNow(it) }
            6 -> friday?.let { getOnNow(it) }
            7 -> saturday?.let { getOnNow(it) }
            else -> sunday?.let { getOnNow(it) }
        }

    val onNext: ScheduleItem?
        get() = when (dayOfWeek) {
            2 -> monday?.let { getOnNext(it) }
            3 -> tuesday?.let { getOnNext(it) }
            4 -> wednesday?.let { getOnNext(it) }
            5 -> thursday?.let { getOnNext(it) }
            6 -> friday?.let { getOnNext(it) }
            7 -> saturday?.let { getOnNext(it) }
            else -> sunday?.let { getOnNext(it) }
        }

    /**
     * True once any day list is set, even if that list is empty.
     */
    fun hasSchedule(): Boolean = (monday != null || tuesday != null ||
            wednesday != null || thursday != null || friday != null ||
            saturday != null || sunday != null)

    /**
     * Index 0 is Monday up to 5 for Saturday; 6 and every other value, negatives included, give
     * Sunday.
     */
    fun getSchedule(day: Int): ArrayList<ScheduleItem>? {
        return when (day) {
            0 -> monday
            1 -> tuesday
            2 -> wednesday
            3 -> thursday
            4 -> friday
            5 -> saturday
            else -> sunday
        }
    }

    // day is 0 for Monday through 6 for Sunday
    fun isScheduleToday(day: Int): Boolean {
        val dayWeek = dayOfWeek
        // Each weekday turns its Calendar constant into the index by subtracting 2, so WEDNESDAY
        // (4) matches day 2.
        if (dayWeek == Calendar.MONDAY) {
            if (day == Calendar.MONDAY - 2) return true
        }
        if (dayWeek == Calendar.TUESDAY) {
            if (day == Calendar.TUESDAY - 2) return true
        }
        if (dayWeek == Calendar.WEDNESDAY) {
            if (day == Calendar.WEDNESDAY - 2) return true
        }
        if (dayWeek == Calendar.THURSDAY) {
            if (day == Calendar.THURSDAY - 2) return true
        }
        if (dayWeek == Calendar.FRIDAY) {
            if (day == Calendar.FRIDAY - 2) return true
        }
        if (dayWeek == Calendar.SATURDAY) {
            if (day == Calendar.SATURDAY - 2) return true
        }
        // Calendar.SUNDAY is 1, so subtracting 2 would give -1; Sunday is matched to index 6
        // directly.
        return dayWeek == Calendar.SUNDAY && day == 6
    }

    private fun getOnNow(it: ArrayList<ScheduleItem>): ScheduleItem? {
        for (show in it)
            if (show.isOnNow())
                return show
        return null
    }

    /**
     * Returns the slot after the first one that is on now. The day's last slot therefore gives
     * null rather than the next day's first, and so does a day with no slot on now.
     */
    private fun getOnNext(it: ArrayList<ScheduleItem>): ScheduleItem? {
        var next = false
        for (show in it) {
            if (next) return show
            if (show.isOnNow()) next = true
        }
        return null
    }

    override fun toString(): String {
        return "Schedule(station=$station, monday=$monday, tuesday=$tuesday, " +
                "wednesday=$wednesday, thursday=$thursday, friday=$friday, " +
                "saturday=$saturday, sunday=$sunday)"
    }

}
