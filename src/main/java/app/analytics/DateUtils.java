/*
 * Date helpers for the analytics code: fixed US-locale formatters for day, date-only, offset ISO
 * and local ISO timestamps, and parsers that turn any parse failure into epoch zero. They also
 * provide a day-interval due check, a same-day check and a local timestamp formatter with a
 * sign-prefixed offset suffix. The formatter objects are static fields, so every caller shares the
 * same instances.
 */
package app.analytics;

import app.support.DateConverter;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class DateUtils {

    public static final SimpleDateFormat DATE_DAY_FORMAT = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    public static final SimpleDateFormat DATE_ONLY_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    static {
        // built but not kept
        new SimpleDateFormat("", Locale.US);
    }

    public static final SimpleDateFormat ISO_OFFSET_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    public static final SimpleDateFormat ISO_LOCAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final SimpleDateFormat ISO_LOCAL_FORMAT_ALT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    public static String formatIsoTime(final long epochMs) {
        return DateConverter.formatDate(epochMs, ISO_OFFSET_FORMAT);
    }

    /**
     * Returns 0, the epoch, when the text does not match the pattern with its trailing zone
     * offset, so callers cannot tell a bad value from a real epoch time.
     */
    public static long parseIsoTime(String timeValue) {
        try {
            return ISO_OFFSET_FORMAT.parse(timeValue).getTime();
        } catch (ParseException ex) {
            return new Date(0).getTime();
        }
    }

    /**
     * Same epoch fallback as parseIsoTime, but the text carries no zone, so SimpleDateFormat reads
     * it in the JVM's default time zone.
     */
    public static long parseLocalDateTime(String timeValue) {
        long result = new Date(0).getTime();
        try {
            result = ISO_LOCAL_FORMAT.parse(timeValue).getTime();
        } catch (ParseException ex) {
            // unparsable values map to the epoch
        }
        return result;
    }

    /**
     * The check is due when the stored OVERRIDE_MASS_PROCESSING flag is true, or when strictly
     * more than intervalInDays days of milliseconds have passed. For example, with last 0 and
     * interval 1, it is due from 86,400,001 ms onward.
     */
    public static boolean isMassProcessingDue(PreferenceStore preferenceStore, final long currentTime,  final long lastMassProcessedTime, final long intervalInDays) {

        Date currentDate = new Date(currentTime);
        String currentDateTime = ISO_OFFSET_FORMAT.format(currentDate);
        Date lastMassProcessedDate = new Date(lastMassProcessedTime);
        String lastProcessedDateTime = ISO_OFFSET_FORMAT.format(lastMassProcessedDate);

        return preferenceStore.preferences.getBoolean("OVERRIDE_MASS_PROCESSING", false)
            || currentTime > lastMassProcessedTime + TimeUnit.DAYS.toMillis(intervalInDays);
    }

    /**
     * Returns false when currentTime is not later than timeToCompare. Otherwise only the
     * day-of-year field is compared, so two times on the same calendar day in different years give
     * false.
     */
    public static boolean isDifferentDay(final long currentTime, final long timeToCompare) {

        Calendar currentCal = Calendar.getInstance();
        currentCal.setLenient(true);
        currentCal.setTimeInMillis(currentTime);
        Calendar oldCal = Calendar.getInstance();
        oldCal.setLenient(true);
        oldCal.setTimeInMillis(timeToCompare);

        boolean differentDay = false;
        if(currentTime > timeToCompare) {
            differentDay = currentCal.get(Calendar.DAY_OF_YEAR) != oldCal.get(Calendar.DAY_OF_YEAR);
        }
        return differentDay;
    }


    /**
     * Formats the local time without a zone, then appends a sign taken from offsetMillis and a
     * suffix built from the absolute offset hours and minutes.
     */
    public static String formatTimestampWithOffset(long localTimestamp, long offsetMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(localTimestamp);

        String signString = offsetMillis >= 0L ? "+" : "-";
        // Example: offsetMillis -5,400,000 gives sign "-", hours abs(-1) = 1, and minutes abs(-90)
        // % 60 = 30. A zero offset gets "+".
        long offsetHours = Math.abs(offsetMillis / Timing.ONE_HOUR_MILLIS);
        long offsetMins = Math.abs(offsetMillis / (60 * 1000)) % 60L;
        String tzString = String.format(Locale.US, "", offsetHours, offsetMins);
        tzString = signString + tzString;

        Date localDate = calendar.getTime();
        return ISO_LOCAL_FORMAT.format(localDate) + tzString;
    }

}
