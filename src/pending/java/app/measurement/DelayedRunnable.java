/*
 * Deferred eviction task: run calls a static DataCache method with the stored target and
 * timestamp, choosing evictExpired when mode is 0 and evictOldest otherwise.
 */
package app.measurement;

public final class DelayedRunnable implements Runnable {
    public final long timestamp;
    public final DataCache target;
    public final int mode;

    public DelayedRunnable(DataCache dataCache, long timestamp, int mode) {
        this.mode = mode;
        this.timestamp = timestamp;
        this.target = dataCache;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                DataCache.evictExpired(this.target, timestamp);
                break;
            // Any mode other than 0, negative values included, takes this branch.
            default:
                DataCache.evictOldest(this.target, timestamp);
                break;
        }
    }
}
