/*
 * Formats timestamp strings in the pattern yyyy-MM-dd'T'HH:mm:ssZZZZZ, and durations, into display
 * text. getDate is the shared parser behind getDateText, getMonthText and getHour, which return
 * null when it fails, while getFuzzyDate(String) parses on its own and falls back to the raw
 * input. Relative labels and unit words come from StringRepo, and fuzzy dates use English month
 * names through Locale.UK. Formatters are created inside each call, so none is shared between
 * callers.
 */
package ie.dalmetix.core.model

import android.annotation.SuppressLint
import ie.dalmetix.core.model.strings.StringRepo
import app.res2.StringIds
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeManager {

    /**
     * Dividing epoch milliseconds by this gives a whole day number, so the day differences below
     * count UTC midnights crossed, not local calendar days.
     */
    private const val MILLISECONDS_IN_A_DAY = 86400000

    @SuppressLint("SimpleDateFormat")
    fun getDate(contentDateString: String?): Date? {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
        var dateTime: Date?
        try {
            // Any exception from parse, such as for text that does not match the pattern, is
            // swallowed and turns into a null result.
            dateTime = dateFormat.parse(contentDateString)
        } catch (e: Exception) {
            dateTime = null
        }
        return dateTime
    }

    @SuppressLint("SimpleDateFormat")
    fun getDateText(contentDateString: String?): String? {
        var formattedDateText: String? = null
        val formatter = SimpleDateFormat("EEE',' d MMM yyyy", Locale.getDefault())
        try {
            val date: Date? = getDate(contentDateString)
            // A null from getDate leaves the result null; otherwise the pattern gives an
            // abbreviated weekday, a comma, the day without a leading zero, a short month and the
            // year.
            if (date != null) formattedDateText = formatter.format(date)
        } catch (e: ParseException) {
        }
        return formattedDateText
    }

    @SuppressLint("SimpleDateFormat")
    fun getMonthText(contentDateString: String?): String? {
        var formattedDateText: String? = null
        val formatter = SimpleDateFormat("MMMM", Locale.getDefault())
        try {
            val date: Date? = getDate(contentDateString)
            if (date != null) formattedDateText = formatter.format(date)
        } catch (e: ParseException) {
        }
        return formattedDateText
    }

    fun getDateDuration(contentDateString: String?, duration: Long): String {
        // A null date string makes the safe call yield null, which the template prints as the text
        // null, and a duration under a minute leaves nothing after the dash.
        return "${contentDateString?.let { getFuzzyDate(it) }} - ${getDuration(duration)}"
    }

    @SuppressLint("SimpleDateFormat")
    fun getFuzzyDate(contentDateString: String): String? {
        val contentDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
        return try {
            val contentDate: Date = contentDateFormat.parse(contentDateString)
            val timeDifference =
                (Date().time / MILLISECONDS_IN_A_DAY - contentDate.time / MILLISECONDS_IN_A_DAY).toInt()
            when {
                timeDifference == 0 -> StringRepo.get(StringIds.date_today)
                // Any other difference below 365, including negative ones for future times, drops
                // the year.
                timeDifference < 365 -> SimpleDateFormat("dd MMMM", Locale.UK).format(contentDate)
                else -> SimpleDateFormat("dd MMMM yyyy", Locale.UK).format(contentDate)
            }
        } catch (e: ParseException) {
            contentDateString
        }
    }

    /**
     * Leftover seconds are dropped and zero parts are omitted: 3,720 s gives hours 1 and minutes
     * 2, while input under 60 s, or negative input, yields an empty string.
     */
    fun getDuration(seconds: Long): String {
        val hours = seconds / (60 * 60)
        val minutes = (seconds % (60 * 60)) / 60
        val stringBuilder = StringBuilder()

        if (hours > 0) {
            stringBuilder.append(hours).append(" ")
            if (hours == 1L)
                stringBuilder.append(StringRepo.get(StringIds.date_hour))
            else
                stringBuilder.append(StringRepo.get(StringIds.date_hours))
        }

        if (minutes > 0) {
            if (hours > 0) stringBuilder.append(" ")
            stringBuilder.append(minutes).append(" ")
            if (minutes == 1L)
                stringBuilder.append(StringRepo.get(StringIds.date_minute))
            else
                stringBuilder.append(StringRepo.get(StringIds.date_minutes))
        }

        return stringBuilder.toString()
    }

    /**
     * Unlike the String overload, this one has a yesterday case for a difference of exactly 1 and
     * never shows the year.
     */
    fun getFuzzyDate(contentDate: Date): String {
        val timeDifference =
            (Date().time / MILLISECONDS_IN_A_DAY - contentDate.time / MILLISECONDS_IN_A_DAY).toInt()
        return when (timeDifference) {
            0 -> StringRepo.get(StringIds.date_today)
            1 -> StringRepo.get(StringIds.date_yesterday)
            else -> SimpleDateFormat("dd MMMM", Locale.UK).format(contentDate)
        }
    }

    fun getHour(dateString: String?): String? {
        val date = getDate(dateString)
        val calendar = Calendar.getInstance()
        return if (date == null) null else {
            calendar.time = date
            // Gives the hour without a leading zero, then the minutes and the AM/PM marker with no
            // space between them.
            SimpleDateFormat("h:mma", Locale.getDefault()).format(calendar.time)
        }
    }

    /**
     * Calendar numbers the days from SUNDAY as 1, so each weekday is mapped explicitly and only
     * SUNDAY reaches the else branch.
     */
    fun getDayOfWeek(): Int {
        // returns 0 for Monday to 6 for Sunday
        return when (Calendar.getInstance()
            .get(Calendar.DAY_OF_WEEK))
        {
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            Calendar.SATURDAY -> 5
            else -> 6
        }
    }

    /**
     * Here duration is in milliseconds, not seconds as in getDuration, and is held in an Int;
     * 5,400,000 ms gives 1 hour and 30 minutes, and days is appended after a space even when the
     * time part is empty.
     */
    fun getTimeLeft(duration: Int, days: String?): String {

        val hours = duration / (60 * 60 * 1000)
        val minutes = (duration % (60 * 60 * 1000)) / (60 * 1000)

        val stringBuilder2 = StringBuilder()

        if (hours > 0) {
            stringBuilder2.append(hours).append(" ")
            if (hours == 1)
                stringBuilder2.append(StringRepo.get(StringIds.date_hour))
            else
                stringBuilder2.append(StringRepo.get(StringIds.date_hours))
        }

        if (minutes > 0) {
            if (hours > 0) stringBuilder2.append(" ")
            stringBuilder2.append(minutes).append(" ")
            if (minutes == 1)
                stringBuilder2.append(StringRepo.get(StringIds.date_minute))
            else
                stringBuilder2.append(StringRepo.get(StringIds.date_minutes))
        }

        val timeLeft = "$stringBuilder2 $days"

        return timeLeft
    }

}
