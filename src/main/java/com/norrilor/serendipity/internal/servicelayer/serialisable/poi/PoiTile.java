package com.norrilor.serendipity.internal.servicelayer.serialisable.poi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One map tile of the client points answer: its id and the points in it.
 */
public class PoiTile implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("tile_id")
    private String id;
    @SerializedName("points")
    private List<PoiPoint> points;

    public String getId() {
        return id;
    }

    public List<PoiPoint> getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "PoiTile{" + "id=" + id + ", points=" + points + '}';
    }
}
