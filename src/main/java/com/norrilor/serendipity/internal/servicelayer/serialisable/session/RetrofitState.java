/*
 * Copies one stored device state into an upload record, taking its id, type, flag and meta string
 * as they are.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.session;

import com.google.gson.annotations.SerializedName;
import com.norrilor.serendipity.internal.application.model.ContainerState;

import app.analytics.DateUtils;

/** One stored device state as uploaded with the sessions, its time formatted with its offset. */
public final class RetrofitState {

    @SerializedName("state_id")
    private final String stateId;
    @SerializedName("type")
    private final String type;
    @SerializedName("state")
    private final boolean state;
    @SerializedName("meta")
    private final String meta;
    @SerializedName("timestamp")
    private final String timestamp;

    public RetrofitState(ContainerState containerState) {
        this.stateId = containerState.getStateId();
        this.type = containerState.getType();
        this.state = containerState.isState();
        this.meta = containerState.getMeta();
        // Combines the state's timestamp with the offset stored beside it into one formatted
        // string, so each time is written with its own offset.
        this.timestamp = DateUtils.formatTimestampWithOffset(containerState.getTimestamp(), containerState.getOffset());
    }

    /**
     * Only the id can be read, which lets callers match an uploaded record back to its stored
     * state.
     */
    public String getStateId() {
        return stateId;
    }
}
