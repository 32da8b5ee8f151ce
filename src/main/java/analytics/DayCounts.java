package analytics;

/**
 * The SDK's counters for one day of the year, as kept in the analytics counts table; every
 * counter starts at 0.
 */
public final class DayCounts {

    public final int dayOfYear;
    public int countAuth;
    public int countConfig;
    public int countDecimation;
    public int countPoi;
    public int countScheduleFailed;
    public int countConnectivityScheduleFailed;
    public int countActivityScheduleFailed;
    public int countDeviceScheduleFailed;
    public int countLocation;
    public int countActivity;
    public int countGeofence;
    public int countProfiles;

    public DayCounts(int dayOfYear) {
        this.dayOfYear = dayOfYear;
    }
}
