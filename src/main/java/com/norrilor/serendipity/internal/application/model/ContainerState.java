/*
 * A mutable bean for one state-change row, built either whole through the full constructor or
 * field by field after the empty constructor. It carries no logic beyond its accessors.
 */
package com.norrilor.serendipity.internal.application.model;

/**
 * A device state change kept in the state store until it is uploaded, such as the driving state
 * found by the motion algorithm or by a car connection.
 */
public final class ContainerState {

    private String stateId;
    /**
     * Names the kind of state, such as driving; the boolean below gives its new value.
     */
    private String type;
    private boolean state;
    /**
     * Free-form extra detail stored as a string.
     */
    private String meta;
    private long timestamp;
    private long offset;

    /**
     * Leaves the strings null, the numbers 0 and state false until the setters fill them.
     */
    public ContainerState() {
    }

    public ContainerState(String stateId, String type, boolean state, String meta, long timestamp, long offset) {
        this.stateId = stateId;
        this.type = type;
        this.state = state;
        this.meta = meta;
        this.timestamp = timestamp;
        this.offset = offset;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
