/*
 * Converts between date text, Date values and durations, using pools of SimpleDateFormat objects
 * keyed by pattern text. Parsing walks the input pool, which is held in a TreeMap. Formatting
 * looks up the output pool and builds a new formatter for unknown patterns, and convertDateString
 * chains parsing and formatting. Patterns and time zones are added through the add and set
 * methods, and a time zone reaches only the formatters already pooled when it is set. Durations
 * are plain counts of seconds, read from and written to text without any formatter.
 */
package com.renvolia.framework.utils.dtm

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap

/**
 * The input locale governs the month and day names read from text, and the output locale governs
 * those written out.
 */
class DateTimeManager(private val outputLocale: Locale = Locale.getDefault(), private val inputLocale: Locale = Locale.ENGLISH) {

    companion object {

        val DAY_FORMAT = "EEEE"
        val TIME_12H_FORMAT = "h:mma"
        val TIME_24H_FORMAT = "H:mm"

        /**
         * These eight seed patterns are each built once in init with the input locale.
         */
        private val DEFAULT_INPUT_FORMATS = arrayOf("yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss Z", "EEE, dd MMM yy HH:mm:ss Z", "EEE, dd MMM yyyy HH:mm:ss Z", "EEE, dd MMM yyyy HH:mm:ss", "EEE, dd MMM yyyy HH:mm", "EEE, dd MMM yyyy HH:mm Z")

        /**
         * Each access reads a fresh Calendar, so the value is the current hour (0 to 23) in the
         * default time zone.
         */
        val hourOfDay: Int
            get() {
                val cal = Calendar.getInstance()
                return cal.get(Calendar.HOUR_OF_DAY)
            }

        val minuteWithinTheHour: Int
            get() {
                val cal = Calendar.getInstance()
                return cal.get(Calendar.MINUTE)
            }
    }

    /**
     * Keyed by pattern text, so a pattern is stored only once even if it is added twice.
     */
    private val inputFormats = TreeMap<String, SimpleDateFormat>()
    private val outputFormats = HashMap<String, SimpleDateFormat>()

    enum class DURATION_FORMAT {
        HH_MM, HH_MM_SS, HOURS_MINUTES
    }

    init {

        for (i in DEFAULT_INPUT_FORMATS.indices) {
            inputFormats.put(DEFAULT_INPUT_FORMATS[i], SimpleDateFormat(DEFAULT_INPUT_FORMATS[i], inputLocale))
        }

        outputFormats.put(DAY_FORMAT, SimpleDateFormat("EEEE", outputLocale))
        outputFormats.put(TIME_12H_FORMAT, SimpleDateFormat("h:mma", outputLocale))
        outputFormats.put(TIME_24H_FORMAT, SimpleDateFormat("H:mm", outputLocale))

    }

    /**
     * Does nothing for a pattern already present. An invalid pattern makes the SimpleDateFormat
     * constructor throw, which is printed and leaves the pool unchanged.
     */
    fun addDateTimeInputFormat(formatText: String) {

        try {
            if (!inputFormats.containsKey(formatText)) {
                inputFormats.put(formatText, SimpleDateFormat(formatText, inputLocale))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun addDateTimeOutputFormat(formatText: String) {

        try {
            if (!outputFormats.containsKey(formatText)) {
                outputFormats.put(formatText, SimpleDateFormat(formatText, outputLocale))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns null when either argument is null. Text that cannot be parsed gives an empty string,
     * because formatDateTime maps a null date to "".
     */
    fun convertDateString(dateStr: String?, outputFormat: String?, outputLocale: Locale): String? {

        if (dateStr != null && outputFormat != null) {

            val date = parseDateTime(dateStr)

            return formatDateTime(date, outputFormat, outputLocale)

        } else {
            return null
        }

    }

    /**
     * A pooled formatter keeps its own locale and time zone, so locale only applies to patterns
     * not in outputFormats. For those, a new formatter is built on each call and is not stored.
     */
    @Synchronized
    fun formatDateTime(date: Date?, outputFormat: String?, locale: Locale): String {

        if (date != null && outputFormat != null) {

            try {

                val formatter: SimpleDateFormat? = outputFormats[outputFormat]

                return (formatter ?: SimpleDateFormat(outputFormat, locale)).format(date)

            } catch (e: Exception) {
                e.printStackTrace()
                // A bad pattern or a failed format yields an empty string rather than an
                // exception.
                return ""
            }

        } else {
            return ""
        }

    }

    /**
     * duration is in seconds; for 3725 the parts are 1 hour, 2 minutes and 5 seconds.
     */
    fun formatDuration(duration: Int, durationFormat: DURATION_FORMAT): String {

        val frmtdTime = StringBuilder()

        val hours = duration / 3600
        val minutes = duration % 3600 / 60
        val seconds = duration % 60

        when (durationFormat) {

            // Gives "1:2" for 3725, with no zero padding. Zero parts are left out, so 45 seconds
            // gives an empty string and 3600 gives "1".
            DateTimeManager.DURATION_FORMAT.HH_MM -> {

                if (hours > 0) {
                    frmtdTime.append(hours)
                }
                if (minutes > 0) {
                    if (frmtdTime.length > 0) {
                        frmtdTime.append(":")
                    }
                    frmtdTime.append(minutes)
                }

            }

            // Hours appear only when nonzero, while minutes and seconds are always two digits:
            // 3725 gives "1:02:05" and 45 gives "00:45".
            DateTimeManager.DURATION_FORMAT.HH_MM_SS -> {

                if (hours > 0) {
                    frmtdTime.append(hours)
                }
                if (frmtdTime.length > 0) {
                    frmtdTime.append(":")
                }
                frmtdTime.append(if (minutes < 10) "0" + minutes else minutes)
                if (frmtdTime.length > 0) {
                    frmtdTime.append(":")
                }
                frmtdTime.append(if (seconds < 10) "0" + seconds else seconds)

            }

            // 3725 gives "1 hour 2 minutes". Minutes are always written, so 7200 gives "2 hours 0
            // minutes".
            DateTimeManager.DURATION_FORMAT.HOURS_MINUTES -> {

                if (hours > 0) {
                    frmtdTime.append(hours)
                    frmtdTime.append(if (hours == 1) " hour" else " hours")
                }
                if (frmtdTime.length > 0) {
                    frmtdTime.append(" ")
                }
                frmtdTime.append(minutes)
                frmtdTime.append(if (minutes == 1) " minute" else " minutes")
            }

        }

        return frmtdTime.toString()

    }

    /**
     * Returns null for null text, or when no pattern parses any leading part of it.
     */
    @Synchronized
    fun parseDateTime(dateStr: String?): Date? {

        var dateStr = dateStr
        var partial: Date? = null

        if (dateStr != null) {

            // A trailing 'Z' is turned into an explicit offset so the Z patterns can parse it
            dateStr = if (dateStr.endsWith("Z")) dateStr.replace("Z$".toRegex(), "+0000") else dateStr

            // Patterns are tried in the TreeMap's key order, not insertion order, and the first
            // pattern that parses the whole string wins. If none does, the first pattern that
            // parses a leading part of it is used, so adding a format can change which one is used.
            for ((_, simpleDateFormat) in inputFormats) {
                try {
                    val pos = ParsePosition(0)
                    // The ParsePosition form of parse returns null instead of throwing when
                    // nothing matches at the start.
                    val date = simpleDateFormat.parse(dateStr, pos) ?: continue
                    if (pos.index == dateStr.length) return date
                    if (partial == null) partial = date
                } catch (e: ParseException) {
                    continue
                }

            }

        }

        return partial

    }

    /**
     * Plain digits are taken as seconds, so "90" gives 90. Otherwise colon-separated text is read
     * as hours and minutes with optional seconds: "1:30" gives 5400 and "1:30:15" gives 5415.
     * Anything else, such as a single non-numeric part, leaves 0.
     */
    fun parseDuration(duration: String): Int {

        var totalSeconds = 0

        try {
            totalSeconds = Integer.parseInt(duration)
        } catch (e: Exception) {
            try {
                // Trailing empty parts are dropped, so "2:" has one element and gives 0. Elements
                // beyond the third are ignored.
                val elements = duration.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                if (elements.size == 2) {
                    totalSeconds = Integer.parseInt(elements[0]) * 60 * 60 + Integer.parseInt(elements[1]) * 60
                } else if (elements.size >= 3) {
                    totalSeconds = Integer.parseInt(elements[0]) * 60 * 60 + Integer.parseInt(elements[1]) * 60 + Integer.parseInt(elements[2])
                }

            } catch (e1: Exception) {
                e.printStackTrace()
            }

        }

        return totalSeconds

    }

    /**
     * Only formatters already in the pool are changed, so patterns added afterwards keep the
     * SimpleDateFormat default zone. A null zone is ignored.
     */
    fun setInputTimeZone(tz: TimeZone?) {

        if (tz != null) {
            for ((_, simpleDateFormat) in inputFormats) {
                try {
                    simpleDateFormat.timeZone = tz
                } catch (e: Exception) {
                }

            }
        }

    }

    /**
     * The same rule holds as for input, and the formatters built on the fly in formatDateTime
     * never receive this zone.
     */
    fun setOutputTimeZone(tz: TimeZone?) {

        if (tz != null) {
            for ((_, value) in outputFormats) {
                try {
                    value.timeZone = tz
                } catch (e: Exception) {
                }

            }
        }

    }

}
