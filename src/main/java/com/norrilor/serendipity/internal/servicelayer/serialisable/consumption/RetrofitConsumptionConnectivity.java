/*
 * Carries one connectivity interval as a record with final fields set by the constructor. Gson
 * writes the start and end times and the connection type as strings under start, end and type.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.consumption;

import com.google.gson.annotations.SerializedName;

/** A connectivity change sent with a consumption batch. */
public final class RetrofitConsumptionConnectivity {

    @SerializedName("start")
    private final String start;
    @SerializedName("end")
    private final String end;
    @SerializedName("type")
    private final String type;

    public RetrofitConsumptionConnectivity(String start, String end, String type) {
        this.start = start;
        this.end = end;
        this.type = type;
    }
}
