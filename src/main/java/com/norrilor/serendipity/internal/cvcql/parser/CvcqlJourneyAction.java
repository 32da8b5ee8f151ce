package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

/**
 * A journey action: the notification is shown when the device travels to ("inbound") or away
 * from ("outbound") the points of the set it names ("home", "work" or a client point set).
 */
public class CvcqlJourneyAction extends CvcqlAction {

    private static final long serialVersionUID = 1L;

    @SerializedName("set_id")
    private String setId;
    @SerializedName("direction")
    private String direction;

    public String getSetId() {
        return setId;
    }

    public String getDirection() {
        return direction;
    }

    @Override
    public Type getType() {
        return Type.JOURNEY;
    }

    @Override
    public String toString() {
        return "CvcqlJourneyAction{setId=" + setId + ", direction=" + direction + '}';
    }
}
