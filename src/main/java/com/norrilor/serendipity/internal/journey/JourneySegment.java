/*
 * Holds one segment of a journey leg for upload. It is filled through its setters and read only by
 * Gson under the JSON keys, and unset fields stay null.
 */
package com.norrilor.serendipity.internal.journey;

import com.google.gson.annotations.SerializedName;

/** A stretch of a journey leg with one activity and one kind of connectivity. */
public final class JourneySegment {

    @SerializedName("start")
    private String startTime;
    @SerializedName("end")
    private String endTime;
    /**
     * Activity and connectivity are free strings, stored as given without checks.
     */
    @SerializedName("activity")
    private String activity;
    @SerializedName("connectivity")
    private String connectivity;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setConnectivity(String connectivity) {
        this.connectivity = connectivity;
    }
}
