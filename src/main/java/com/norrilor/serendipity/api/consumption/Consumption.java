package com.norrilor.serendipity.api.consumption;

import org.json.JSONObject;

import java.util.Date;

/**
 * One play or stop of a media asset, as the host app reports it to the SDK for the consumption
 * store and its upload.
 */
public class Consumption {

    /** What the listener did with the asset. */
    public enum Action { PLAY, PAUSE, STOP }

    /** How the asset reached the device. */
    public enum Delivery { LIVE, ON_DEMAND, DOWNLOAD }

    private final String mediaAssetId;
    private final Action action;
    private final Delivery delivery;
    private final long playHeadPosition;
    private final long mediaAssetDuration;
    private final JSONObject metaData;
    private final Date timestamp;
    private boolean casting;

    public Consumption(String mediaAssetId, Action action, Delivery delivery, long playHeadPosition,
                       long mediaAssetDuration, JSONObject metaData, Date timestamp) {
        this.mediaAssetId = mediaAssetId;
        this.action = action;
        this.delivery = delivery;
        this.playHeadPosition = playHeadPosition;
        this.mediaAssetDuration = mediaAssetDuration;
        this.metaData = metaData == null ? new JSONObject() : metaData;
        this.timestamp = timestamp;
    }

    public String getMediaAssetId() {
        return mediaAssetId;
    }

    public Action getAction() {
        return action;
    }

    public Delivery getDelivery() {
        return delivery;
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

    public Date getTimestamp() {
        return timestamp;
    }

    public boolean isCasting() {
        return casting;
    }

    public void setCasting(boolean casting) {
        this.casting = casting;
    }
}
