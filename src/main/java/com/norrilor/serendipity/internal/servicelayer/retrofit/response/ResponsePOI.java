/*
 * Holds the list of POI objects that Gson reads from the pois key of the geo points reply.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import android.text.TextUtils;

import com.norrilor.serendipity.internal.servicelayer.serialisable.poi.POI;

import app.analytics.ListUtils;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The response for the geopoi data
 */

public class ResponsePOI implements Serializable
{

    @SerializedName("pois")
    public List<POI> pois;

    private static final long serialVersionUID = 3518142979348470288L;


    public List<POI> getPois()
    {
        return pois;
    }

    @Override
    public String toString()
    {
        // The POIs are joined with commas by TextUtils.join, which uses each element's toString,
        // only when ListUtils.isNotEmpty accepts the list; otherwise the literal text null is
        // printed.
        return "ResponsePOI{" +
                "pois=" + (ListUtils.isNotEmpty(pois) ? TextUtils.join(",", pois) : "null") +
                '}';
    }
}
