package com.norrilor.serendipity.internal.modules.poi.model;

/**
 * A point of interest that has a geofence: its id, the geohash of its area and when the user
 * last entered it (epoch milliseconds, 0 if never).
 */
public final class ContainerPOI {

    private final String poiId;
    private final String geohash;
    private final long lastUsed;

    public ContainerPOI(String poiId, String geohash, long lastUsed) {
        this.poiId = poiId;
        this.geohash = geohash;
        this.lastUsed = lastUsed;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getGeohash() {
        return geohash;
    }

    public long getLastUsed() {
        return lastUsed;
    }
}
