/*
 * Reads one Calendar field, such as DAY_OF_YEAR, from an epoch-millisecond time in the default
 * time zone and locale.
 */
package app.support;

import java.util.Calendar;

public abstract class DateFormatter {
    public static int getCalendarField(long timeMillis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(field);
    }
}
