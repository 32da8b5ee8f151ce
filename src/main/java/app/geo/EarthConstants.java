package app.geo;

// Earth radius in metres scaled by and divided by cos(30 deg)
public final class EarthConstants {
    public static final double scaledRadiusAt30Deg;
    public static final double inverseScaledRadiusAt30Deg;

    static {
        // The angle is 30 degrees in radians; cos30 is about 0.866, giving about 5.52e6 m and
        // 7.36e6 m.
        double cos30 = Math.cos(0.5235987755982988);
        scaledRadiusAt30Deg = cos30 * 6371228.0;
        inverseScaledRadiusAt30Deg = 6371228.0 / cos30;
    }
}
