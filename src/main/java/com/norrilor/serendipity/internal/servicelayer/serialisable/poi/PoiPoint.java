/*
 * Holds one named point of interest, which Gson fills from the name, poi_id and coordinate keys.
 * It has no setters, so its fields come from deserialisation.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.poi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One client point of interest: its name, id and where it is.
 */
public class PoiPoint implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    private String name;
    @SerializedName("poi_id")
    private String poiId;
    @SerializedName("coordinate")
    private PoiCoordinate coordinate;

    public String getName() {
        return name;
    }

    public String getPoiId() {
        return poiId;
    }

    public PoiCoordinate getCoordinate() {
        return coordinate;
    }

    @Override
    public String toString() {
        // The coordinate is printed through its own toString, which gives nested braces in the
        // text.
        return "PoiPoint{" + "name=" + name + ", poiId=" + poiId + ", coordinate=" + coordinate + '}';
    }
}
