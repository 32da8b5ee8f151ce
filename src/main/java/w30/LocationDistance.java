package w30;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;

/** A stored point with its key and geohash and its distance (m) from the device; sorts nearest first. */
public final class LocationDistance implements Comparable<LocationDistance> {

    public final LatLng location;
    public final String key;
    public final String geohash;
    public final double distance;

    public LocationDistance(LatLng location, String key, String geohash, double distance) {
        this.location = location;
        this.key = key;
        this.geohash = geohash;
        this.distance = distance;
    }

    @Override
    public int compareTo(LocationDistance other) {
        return Double.compare(distance, other.distance);
    }
}
