/*
 * Holds a latitude and longitude pair, exposed through getters only. Gson reads it from the
 * latitude and longitude keys, or the constructor builds it.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.poi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where a client point of interest lies: latitude and longitude in degrees.
 */
public class PoiCoordinate implements Serializable {

    /**
     * Fixes the Java serialisation version, so a stored instance still reads back as long as the
     * fields keep their shape.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public PoiCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "PoiCoordinate{latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
