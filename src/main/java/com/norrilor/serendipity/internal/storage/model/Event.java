/*
 * Serializable base for stored device events: a type and subtype, an epoch-millisecond timestamp
 * and the time-zone offset in force then, each with a getter and a setter.
 */
package com.norrilor.serendipity.internal.storage.model;

import java.io.Serializable;

/**
 * What every stored device event has: its type and subtype, when it happened (epoch
 * milliseconds) and the time-zone offset then in force.
 */
public abstract class Event implements Serializable {

    /**
     * Fixed, so serialized events stay readable as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    private String subtype;
    private long timestamp;
    private long offset;

    /**
     * Leaves type and subtype null and both times 0 until the setters fill them.
     */
    public Event() {
    }

    public Event(String type, String subtype, long timestamp, long offset) {
        this.type = type;
        this.subtype = subtype;
        this.timestamp = timestamp;
        this.offset = offset;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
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
