/*
 * Clock backed by System.currentTimeMillis, with one shared instance handed out by getInstance.
 */
package clock;

public final class SystemClock2 implements Clock {

    public static SystemClock2 instance;

    public static SystemClock2 getInstance() {
        // The first call creates the instance; later calls return that same object while the field
        // stays set.
        if (instance == null) {
            instance = new SystemClock2();
        }
        return instance;
    }

    /**
     * Returns the time in milliseconds measured from 1970-01-01T00:00:00Z.
     */
    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
