/*
 * Formats an epoch-millisecond time with the caller's SimpleDateFormat, using that formatter's
 * pattern and time zone.
 */
package app.support;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateConverter {
    public static String formatDate(long timeMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeMillis));
    }
}
