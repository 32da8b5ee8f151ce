package com.norrilor.serendipity.internal.storage.database;

/**
 * Monitors that serialise access to the SDK's encrypted databases: one shared lock and one per
 * table file. The upper-case names are the same monitors under the names other
 * callers use.
 */
public final class DatabaseLock {

    /** The shared lock for work that spans several databases. */
    public static final DatabaseLock lock = new DatabaseLock();
    public static final Object LOCK = lock;

    public static final Object actionLock = new Object();
    public static final Object analyticsLock = new Object();
    public static final Object analyticsCountsLock = new Object();
    public static final Object clientPoiLock = new Object();
    public static final Object consumptionLock = new Object();
    public static final Object eventLock = new Object();
    public static final Object journeyLock = new Object();
    public static final Object JOURNEY_LOCK = journeyLock;
    public static final Object LOCATION_LOCK = new Object();
    public static final Object poiLock = new Object();
    public static final Object POI_LOCK = poiLock;
    public static final Object profileLock = new Object();
    public static final Object PROFILE_LOCK = profileLock;
    public static final Object sessionLock = new Object();
    public static final Object stateLock = new Object();
    public static final Object visitedClusterLock = new Object();

    /**
     * Deletes the journey event database after its handle could not be opened, so the next run
     * creates it afresh.
     */
    public static void resetDatabases(android.content.Context context) {
        synchronized (journeyLock) {
            context.deleteDatabase("journey_event.db");
        }
    }

    private DatabaseLock() {
    }
}
