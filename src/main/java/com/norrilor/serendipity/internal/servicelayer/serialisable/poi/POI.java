package com.norrilor.serendipity.internal.servicelayer.serialisable.poi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One point of interest in the web API's geo points answer: its id and the geohash of its area.
 */
public class POI implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("poi_id")
    private String poiId;
    @SerializedName("geohash")
    private String geohash;

    public String getPoiId() {
        return poiId;
    }

    public String getGeohash() {
        return geohash;
    }

    @Override
    public String toString() {
        return "POI{poiId=" + poiId + ", geohash=" + geohash + '}';
    }
}
