/*
 * Maps a latitude and longitude to the tile that contains it at a zoom level, using the spherical
 * Web Mercator projection with 256-pixel tiles. The returned row is counted from the bottom of the
 * map, not the top.
 */
package app.analytics;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import tiles.LatLngPoint;
import tiles.TileKey;

public abstract class TileUtils {

    public static final char[] EMPTY_CHARS = {};
    public static final int[] EMPTY_INTS = {};

    public static TileKey toTileCoordinate(final LatLng latLng, final int zoom) {

        double latitude = latLng.getLatitude();
        double longitude = latLng.getLongitude();
        LatLngPoint latLngPoint;
        if ((-180.0 <= longitude && longitude <= 180) && (-90.0 <= latitude && latitude <= 90.0)) {
            latLngPoint = new LatLngPoint(latitude, longitude);
        } else {
            // out-of-range coordinates fall back to a fixed point
            latLngPoint = new LatLngPoint(-77.8499966, 166.7499971);
        }

        // Web Mercator projection of the point
        final double xAxis = latLngPoint.longitude * 20037508.342789244 / 180 + 20037508.342789244;

        double var_y = Math.log(Math.tan(Math.PI * (90 + latLngPoint.latitude) / 360)) / (Math.PI / 180);

        // The shifts put x in the range 0 to twice the extent, measured from the west edge, and y
        // in the range minus twice the extent to 0, measured from the north edge. abs() below then
        // turns y into a distance from the top.
        final double yAxis = (var_y * 20037508.342789244 / 180) - 20037508.342789244;
        int tileSize = 256;
        final double zoomPower = Math.pow(2.0d, zoom);
        final double resolution = 156543.03392804097 / zoomPower;
        final double pointX = xAxis / resolution;
        final double pointY = yAxis / resolution;
        final int pixelX = Math.abs((int)Math.round(pointX));
        final int pixelY = Math.abs((int)Math.round(pointY));

        final int tileX = pixelX / tileSize;
        final int tileY = pixelY / tileSize;

        // Example at zoom 1 for latitude 0, longitude 0: pointX 256 and pointY -256 give tile (1,
        // 1) from the top. The row flips to 1 - 1 = 0, so the key is (1, 0, 1).
        final int tileYFlipped = (int)((Math.pow(2.0, zoom)-1) - tileY);

        return new TileKey(tileX, tileYFlipped, zoom);
    }

}
