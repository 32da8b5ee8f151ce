package app.analytics;

import java.util.concurrent.TimeUnit;

public abstract class Timing {

    public static final long ONE_HOUR_MILLIS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);
    public static final long NINETY_DAYS_MILLIS = TimeUnit.MILLISECONDS.convert(90, TimeUnit.DAYS);

    public static final int SMALL_THRESHOLD = Math.round(1500.0F);
    public static final int LARGE_THRESHOLD = Math.round(15000.0F);

    /** The SDK's log level, read by the tasks at the points where they would log. */
    public static int level;
}
