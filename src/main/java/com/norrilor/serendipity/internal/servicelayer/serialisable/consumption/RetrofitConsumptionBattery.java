/*
 * Carries one battery reading as a record with final fields, filled by the constructor and written
 * by Gson under the keys timestamp, percentage and status.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.consumption;

import com.google.gson.annotations.SerializedName;

/** A battery reading sent with a consumption batch. */
public final class RetrofitConsumptionBattery {

    @SerializedName("timestamp")
    private final String timestamp;
    /**
     * An int, so a reading holds whole percents only.
     */
    @SerializedName("percentage")
    private final int percentage;
    @SerializedName("status")
    private final String status;

    public RetrofitConsumptionBattery(String timestamp, int percentage, String status) {
        this.timestamp = timestamp;
        this.percentage = percentage;
        this.status = status;
    }
}
