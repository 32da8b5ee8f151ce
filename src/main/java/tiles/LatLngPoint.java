package tiles;

/** A coordinate pair in degrees, as the tile maths reads it. */
public final class LatLngPoint {

    public final double latitude;
    public final double longitude;

    public LatLngPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
