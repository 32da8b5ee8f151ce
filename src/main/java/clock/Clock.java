package clock;

/**
 * Abstracts away the passage of time.
 */
public interface Clock {

    /**
     * Returns the time in milliseconds measured from 1970-01-01T00:00:00Z.
     */
    long currentTimeMillis();

}
