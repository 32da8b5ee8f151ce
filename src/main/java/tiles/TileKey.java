package tiles;

/**
 * A map tile at a zoom level, x counted from the west and y from the south (TMS, as
 * TileUtils gives it), named by its id ("zoom/x/y") or by its quad-tree key (one digit per level,
 * which counts rows from the north).
 */
public final class TileKey {

    public final int x;
    public final int y;
    public final int zoom;

    public TileKey(int x, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    public String getTileId() {
        return zoom + "/" + x + "/" + y;
    }

    public String getQuadKey() {
        StringBuilder key = new StringBuilder(zoom);
        int row = (1 << zoom) - 1 - y;
        for (int level = zoom; level > 0; level--) {
            int mask = 1 << (level - 1);
            int digit = 0;
            if ((x & mask) != 0) {
                digit += 1;
            }
            if ((row & mask) != 0) {
                digit += 2;
            }
            key.append(digit);
        }
        return key.toString();
    }

    @Override
    public String toString() {
        return getTileId();
    }
}
