package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One framework analytics record as stored and uploaded: what happened, when (ISO with offset)
 * and its properties. The id is the store's, set when the record is read back.
 */
public final class AnalyticsModel {

    @SerializedName("analytics_id")
    private String analyticsId;
    @SerializedName("type")
    private final String type;
    @SerializedName("timestamp")
    private final String timestamp;
    @SerializedName("properties")
    private final Map<String, Object> properties;

    public AnalyticsModel(String type, String timestamp, Map<String, Object> properties) {
        this.type = type;
        this.timestamp = timestamp;
        this.properties = properties;
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    public String getType() {
        return type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
