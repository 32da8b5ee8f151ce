/*
 * Describes one playback event of a media asset, which Gson writes under the snake_case keys of
 * its fields. Every field but the consumption id is final and set once by the constructor. The
 * consumption id can be read and replaced afterwards, so ids can be assigned or changed after the
 * entities are built.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.consumption;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/** One play or stop of a media asset in an uploaded consumption batch. */
public final class RetrofitConsumptionEntity {

    @SerializedName("delivery")
    private final String delivery;
    @SerializedName("media_asset_id")
    private final String mediaAssetId;
    @SerializedName("position")
    private final long position;
    @SerializedName("action")
    private final String action;
    @SerializedName("duration")
    private final long duration;
    /**
     * Kept as a Gson JsonObject, so any key-value metadata passes through as its own nested JSON
     * object.
     */
    @SerializedName("metadata")
    private final JsonObject metadata;
    @SerializedName("timestamp")
    private final String timestamp;
    @SerializedName("consumption_id")
    private String consumptionId;

    public RetrofitConsumptionEntity(String delivery, String mediaAssetId, long position, String action,
                                     long duration, JsonObject metadata, String timestamp, String consumptionId) {
        this.delivery = delivery;
        this.mediaAssetId = mediaAssetId;
        this.position = position;
        this.action = action;
        this.duration = duration;
        this.metadata = metadata;
        this.timestamp = timestamp;
        this.consumptionId = consumptionId;
    }

    public String getConsumptionId() {
        return consumptionId;
    }

    public void setConsumptionId(String consumptionId) {
        this.consumptionId = consumptionId;
    }
}
