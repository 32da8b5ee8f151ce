package com.norrilor.serendipity.internal.modules.location.model;

/**
 * A location fix as the SDK stores it: position, horizontal accuracy, the fix time (ms) and the
 * device's time-zone offset (ms) when it was recorded.
 */
public final class ContainerLocation {

    private final double latitude;
    private final double longitude;
    private final float horizontalAccuracyMeters;
    private final long time;
    private final long offset;

    public ContainerLocation(double latitude, double longitude, float horizontalAccuracyMeters, long time, long offset) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.horizontalAccuracyMeters = horizontalAccuracyMeters;
        this.time = time;
        this.offset = offset;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getHorizontalAccuracyMeters() {
        return horizontalAccuracyMeters;
    }

    public long getTime() {
        return time;
    }

    public long getOffset() {
        return offset;
    }

    @Override
    public String toString() {
        return "ContainerLocation{" + latitude + ", " + longitude + ", accuracy=" + horizontalAccuracyMeters
                + ", time=" + time + ", offset=" + offset + '}';
    }
}
