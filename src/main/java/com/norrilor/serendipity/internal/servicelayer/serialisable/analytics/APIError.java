package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import com.google.gson.annotations.SerializedName;

/**
 * A failed web API call, saved as JSON in the preference store and reported with the next
 * analytics upload: which call, the HTTP status (499 when no response came back), when, and
 * how many times.
 */
public final class APIError {

    @SerializedName("api")
    public final String api;
    @SerializedName("status_code")
    public final int statusCode;
    @SerializedName("timestamp")
    public final String timestamp;
    @SerializedName("count")
    public final int count;

    public APIError(String api, int statusCode, String timestamp, int count) {
        this.api = api;
        this.statusCode = statusCode;
        this.timestamp = timestamp;
        this.count = count;
    }
}
