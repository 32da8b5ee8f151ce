/*
 * Records the outcome flags and times of one pushed action as a record for upload. The constructor
 * sets all eight final fields at once, and Gson writes them under their snake_case keys. Java
 * serialisation can also carry the object. Only the action id has a getter, so callers can match a
 * record to its stored action.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.profiles;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What became of one pushed action, as uploaded to the web API: queued, displayed, clicked,
 * dismissed, shown while the app was in the foreground, and when it was received and acted on.
 */
public class ProfileActionsReceived implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("action_id")
    private final String actionId;
    @SerializedName("queued")
    private final boolean queued;
    @SerializedName("displayed")
    private final boolean displayed;
    @SerializedName("clicked")
    private final boolean clicked;
    @SerializedName("dismissed")
    private final boolean dismissed;
    @SerializedName("foreground")
    private final boolean foreground;
    /**
     * The received and actioned times are kept as formatted strings, so the caller formats them
     * before construction.
     */
    @SerializedName("received")
    private final String received;
    @SerializedName("actioned")
    private final String actioned;

    public ProfileActionsReceived(String actionId, boolean queued, boolean displayed, boolean clicked,
            boolean dismissed, boolean foreground, String received, String actioned) {
        this.actionId = actionId;
        this.queued = queued;
        this.displayed = displayed;
        this.clicked = clicked;
        this.dismissed = dismissed;
        this.foreground = foreground;
        this.received = received;
        this.actioned = actioned;
    }

    public String getActionId() {
        return actionId;
    }

    @Override
    public String toString() {
        // Prints every field, so logs can show the whole record.
        return "ProfileActionsReceived{actionId=" + actionId + ", queued=" + queued + ", displayed="
                + displayed + ", clicked=" + clicked + ", dismissed=" + dismissed + ", foreground="
                + foreground + ", received=" + received + ", actioned=" + actioned + '}';
    }
}
