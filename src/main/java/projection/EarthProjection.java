package projection;

/**
 * The plane the clustering works in: a point's axes are the sine of its latitude and its
 * longitude in radians, each scaled by the Earth's radius in metres, so the distances that
 * cluster radii are given in are metres (equal-area cylindrical projection).
 */
public abstract class EarthProjection {

    public static final double LATITUDE_SCALE = 6371000.0;
    public static final double LONGITUDE_SCALE = 6371000.0;

    /** The projected axes of a point: {latitude axis, longitude axis}. */
    public static double[] project(double latitude, double longitude) {
        return new double[] {
            Math.sin(Math.toRadians(latitude)) * LATITUDE_SCALE,
            Math.toRadians(longitude) * LONGITUDE_SCALE
        };
    }
}
