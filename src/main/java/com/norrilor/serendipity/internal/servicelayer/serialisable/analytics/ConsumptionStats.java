package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import com.google.gson.annotations.SerializedName;

/** The start time and length in seconds of one stored consumption, for the analytics report. */
public final class ConsumptionStats {

    @SerializedName("start")
    private final String start;
    @SerializedName("duration")
    private final int duration;

    public ConsumptionStats(String start, int duration) {
        this.start = start;
        this.duration = duration;
    }

    public String getStart() {
        return start;
    }

    public int getDuration() {
        return duration;
    }
}
