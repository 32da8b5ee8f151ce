/*
 * Records a position as a map tile (x, y, zoom level) together with direction, speed, heading and
 * altitude, as an Event subclass. It sorts by timestamp. The public constants are key names for
 * journey and tile data, and their snake_case forms line up with the tile fields.
 */
package com.norrilor.serendipity.internal.storage.model;

import app.analytics.DateUtils;

public class GeotileEvent extends Event implements Comparable<GeotileEvent> {
    private static final long serialVersionUID = -7867211455121943591L;
    /**
     * Key names exposed for other code. The tile ones correspond to tileX, tileY and zoomLevel
     * below.
     */
    public static final String JOURNEYS = "journeys";
    public static final String JOURNEY = "journey";
    public static final String TILES = "tiles";
    public static final String TILE_X = "tile_x";
    public static final String TILE_Y = "tile_y";
    public static final String ZOOM_LEVEL = "zoom_level";
    private String direction;
    /**
     * Tile indices are ints with no range check, so any pair can be stored whatever the zoom
     * level.
     */
    private int tileX;
    private int tileY;
    private int zoomLevel;
    private double speed;
    private double heading;
    private double altitude;

    public GeotileEvent(String type, String subType,
                        String direction,
                        int tileX,
                        int tileY,
                        int zoomLevel,
                        double speed,
                        double heading,
                        double altitude,
                        long timestamp,
                        long offset) {
        super(type, subType, timestamp, offset);
        this.direction = direction;
        this.tileX = tileX;
        this.tileY = tileY;
        this.zoomLevel = zoomLevel;
        this.speed = speed;
        this.heading = heading;
        this.altitude = altitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getDirection() {
        return direction;
    }

    public double getHeading() {
        return heading;
    }

    public double getSpeed() {
        return speed;
    }

    public int getTileX() {
        return tileX;
    }

    public int getTileY() {
        return tileY;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTileX(int tileX) {
        this.tileX = tileX;
    }

    public void setTileY(int tileY) {
        this.tileY = tileY;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    @Override
    public String toString() {
        // timestampSL is the time formatted with the offset, and the final timestamp entry is the
        // raw value. direction is concatenated directly, so a null direction prints "null" instead
        // of throwing.
        return "GeotileEvent{" +
                "timestampSL=" + DateUtils.formatTimestampWithOffset(getTimestamp(), getOffset()) +
                ", direction=" + direction +
                ", tileX=" + tileX +
                ", tileY=" + tileY +
                ", zoomLevel=" + zoomLevel +
                ", speed=" + speed +
                ", heading=" + heading +
                ", altitude=" + altitude +
                ", timestamp=" + getTimestamp() +
                '}';
    }

    @Override
    public int compareTo(GeotileEvent another) {
        // Sorts by timestamp alone, so two tiles at the same timestamp compare equal.
        return Long.compare(getTimestamp(), another.getTimestamp());
    }
}
