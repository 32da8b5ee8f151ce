package ie.dalmetix.core.model.schedules

import app.config.AppConstants

import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.shows.ShowRepo

import java.io.Serializable
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import com.google.gson.annotations.SerializedName

class ScheduleItem : Serializable, BaseItem {

    @JvmField
    var id: Int? = null

    @SerializedName("show_id")
    var showId: Int = 0

    @SerializedName("start_time")
    var startTime: String? = null

    @SerializedName("end_time")
    var endTime: String? = null

    override fun getId(): String = id.toString()
    val show: ShowItem? get() = ShowRepo.getShow(showId)

    fun getTime(prefix: String) = "$prefix ${getTime()}"
    fun getTime() = "${convertToAmPm(startTime)} - ${convertToAmPm(endTime)}"
    fun getStartShort() = convertToAmPmCapitals(startTime)
    fun getEndShort() = convertToAmPmCapitals(endTime)

    /**
     * Transient and kept per item because SimpleDateFormat is not thread-safe; both formatters are
     * mutated on every conversion.
     */
    @Transient
    private val inputSdf = SimpleDateFormat("HH:mm", Locale.UK)

    @Transient
    private val outputSdf = SimpleDateFormat("h:mma", Locale.UK)

    init {
        inputSdf.timeZone = TimeZone.getTimeZone("Europe/London")
        outputSdf.timeZone = TimeZone.getTimeZone("Europe/London")
    }

    /**
     * Returns the input unchanged when it cannot be parsed, e.g. "24:30" or null; "18:00" becomes
     * 6:00 plus the AM/PM strings from AppConstants.
     */
    private fun convertToAmPm(dateStr: String?): String? {
        try {
            val date = inputSdf.parse(dateStr)
            val dfs = DateFormatSymbols(Locale.UK)
            dfs.amPmStrings = AppConstants.DATE_FORMAT_SYMBOLS
            outputSdf.dateFormatSymbols = dfs
            return outputSdf.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dateStr
    }

    private fun convertToAmPmCapitals(dateStr: String?): String? {
        try {
            val date = inputSdf.parse(dateStr)
            val dfs = DateFormatSymbols(Locale.UK)
            dfs.amPmStrings = AppConstants.DATE_FORMAT_SYMBOLS_CAPITALS
            outputSdf.dateFormatSymbols = dfs
            return outputSdf.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dateStr
    }

    /**
     * Treats the stored time as UTC and reformats it in the device zone, so "18:00" reads "19:00"
     * under a UTC+1 default.
     */
    fun getLocalStartTime(): String? {
        val sdf = SimpleDateFormat("HH:mm", Locale.UK)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = sdf.parse(startTime ?: "")
            sdf.timeZone = TimeZone.getDefault()
            return date?.let { sdf.format(it) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    fun getLocalEndTime(): String? {
        val sdf = SimpleDateFormat("HH:mm", Locale.UK)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = sdf.parse(endTime ?: "")
            sdf.timeZone = TimeZone.getDefault()
            return date?.let { sdf.format(it) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Both times and now are milliseconds within a day: the pattern has no date, so parsing lands
     * on 1 January 1970. Start and end are parsed in UTC, so they keep their clock times, and now
     * is the London clock time the schedule is given in. Any failure yields 0.
     */
    fun getSecondsUntilEnd(): Int {
        return try {
            val st: Long = getStartTime(startTime, "UTC")
            val et: Long = getEndTime(endTime, st, "UTC")
            val now = londonNow(et)
            val sec = (et - now) / 1000
            sec.toInt()
        } catch (exception: Exception) {
            0
        }
    }

    // Compares the current London time with the slot as HHmm numbers
    fun isOnNow(): Boolean {
        try {
            val now = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"))
            val tim = now[Calendar.HOUR_OF_DAY] * 100 + now[Calendar.MINUTE]
            val st = startTime!!.replace(":", "").toInt()
            val et = endTime!!.replace(":", "").toInt()
            if (if (et < st) st <= tim || tim < et - 1 else st <= tim && tim < et - 1) return true
        } catch (exception: Exception) {
        }
        return false
    }

    /**
     * A 10:00 to 12:00 slot at 11:00 London time gives 50; the value can fall below 0 or exceed 100
     * outside the slot. Equal start and end divide by zero and return 0.
     */
    fun getCurrentPlayedPercent(): Int {
        return try {
            val st: Long = getStartTime(startTime,"UTC")
            val et: Long = getEndTime(endTime, st, "UTC")
            val sym = londonNow(et)
            ((sym - st) * 100 / (et - st)).toInt()
        } catch (e: Exception) {
            0
        }
    }

    // Milliseconds into the day on the London clock; a day on while a slot that ends past
    // midnight (end over a day) has yet to end.
    private fun londonNow(et: Long): Long {
        val ms = System.currentTimeMillis()
        val day = 1000 * 60 * 60 * 24
        val now = (ms + TimeZone.getTimeZone("Europe/London").getOffset(ms)) % day
        return if (now < et - day) now + day else now
    }

    /**
     * Without tz the device default zone is used; unparseable input returns 0 rather than
     * throwing.
     */
    private fun getStartTime(ft: String?, tz: String? = null): Long {
        val sdf = SimpleDateFormat("HH:mm", Locale.UK)
        tz?.let { sdf.timeZone = TimeZone.getTimeZone(it) }
        try {
            val date = sdf.parse(ft ?: "")
            date?.let { return it.time }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    // An end time earlier than the start is taken to be on the next day
    private fun getEndTime(ft: String?, st: Long, tz: String? = null): Long {
        val sdf = SimpleDateFormat("HH:mm")
        tz?.let { sdf.timeZone = TimeZone.getTimeZone(it) }
        try {
            val date = sdf.parse(ft ?: "")
            // For 23:00 to 01:00, the end gains 86,400,000 ms so the slot lasts two hours instead
            // of negative time.
            date?.let { return if (st > it.time) it.time + 1000 * 60 * 60 * 24 else it.time }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Hashes only by id, while equals compares showId and times, so two items with different ids
     * can be equal.
     */
    override fun hashCode(): Int = id ?: 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other?.javaClass != ScheduleItem::class.java) return false
        val part = other as ScheduleItem
        if (showId != part.showId) return false
        if (startTime != part.startTime) return false
        if (endTime != part.endTime) return false
        return true
    }

    override fun toString(): String = "ScheduleItem(showId=$showId, startTime=$startTime, " +
            "endTime=$endTime)"
}
