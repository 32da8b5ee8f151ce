/*
 * An immutable consumption row, apart from its casting flag. Every value arrives through the
 * constructor already prepared by the caller. Nothing here derives one field from another, so
 * safeMediaAssetId is only as consistent with mediaAssetId as the caller made it.
 */
package com.norrilor.serendipity.internal.consumption.model;

import com.norrilor.serendipity.api.consumption.Consumption;

import org.json.JSONObject;

/**
 * A consumption row read back from the consumption store: its id, the asset id and its quoted
 * form for matching, and the times in epoch milliseconds.
 */
public final class ContainerConsumption {

    private final String consumptionId;
    private final String mediaAssetId;
    /**
     * Stored apart from the raw id so that matching can use the quoted form while reporting keeps
     * the original.
     */
    private final String safeMediaAssetId;
    private final Consumption.Action action;
    private final Consumption.Delivery delivery;
    private final long timestamp;
    private final long offset;
    private final long playHeadPosition;
    private final long mediaAssetDuration;
    /**
     * Stored as given, so it may be null. Consumption, by contrast, replaces a null with an empty
     * JSONObject.
     */
    private final JSONObject metaData;
    /**
     * Not a constructor argument, so it is false until setCasting is called, even for a row of a
     * cast play.
     */
    private boolean casting;

    public ContainerConsumption(String consumptionId, String mediaAssetId, String safeMediaAssetId,
                                Consumption.Action action, Consumption.Delivery delivery, long timestamp,
                                long offset, long playHeadPosition, long mediaAssetDuration, JSONObject metaData) {
        this.consumptionId = consumptionId;
        this.mediaAssetId = mediaAssetId;
        this.safeMediaAssetId = safeMediaAssetId;
        this.action = action;
        this.delivery = delivery;
        this.timestamp = timestamp;
        this.offset = offset;
        this.playHeadPosition = playHeadPosition;
        this.mediaAssetDuration = mediaAssetDuration;
        // Held by reference, so changes to the passed object show through getMetaData.
        this.metaData = metaData;
    }

    public String getConsumptionId() {
        return consumptionId;
    }

    public String getMediaAssetId() {
        return mediaAssetId;
    }

    public String getSafeMediaAssetId() {
        return safeMediaAssetId;
    }

    public Consumption.Action getAction() {
        return action;
    }

    public Consumption.Delivery getDelivery() {
        return delivery;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getOffset() {
        return offset;
    }

    public long getPlayHeadPosition() {
        return playHeadPosition;
    }

    public long getMediaAssetDuration() {
        return mediaAssetDuration;
    }

    public JSONObject getMetaData() {
        return metaData;
    }

    public boolean isCasting() {
        return casting;
    }

    public void setCasting(boolean casting) {
        this.casting = casting;
    }
}
