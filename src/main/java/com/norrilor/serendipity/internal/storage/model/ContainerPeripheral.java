/*
 * Mutable record of one peripheral device: name, type, classes, origin, direction, an optional
 * description, and a timestamp with an offset. JSON keys are fixed by @SerializedName.
 * PeripheralDatabase stores it as Gson JSON and rebuilds it from that text. Equality and the hash
 * code depend only on name, so two records with the same name at different times count as equal,
 * and a HashSet keeps just one of them.
 */
package com.norrilor.serendipity.internal.storage.model;

import app.analytics.DateUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ContainerPeripheral implements Serializable {

    private static final long serialVersionUID = 2798805350354236743L;

    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("device_class")
    private String deviceClass;
    @SerializedName("device_sub_class")
    private String deviceSubClass;
    @SerializedName("origin")
    private String origin;
    @SerializedName("direction")
    private String direction;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("offset")

    private long offset;
    /**
     * Not set by the full constructor. It is filled only by setDescription or from JSON, and is
     * otherwise null.
     */
    @SerializedName("description")

    private String description;

    /**
     * Leaves every field null or 0. Gson uses it before filling fields from stored JSON.
     */
    public ContainerPeripheral() {

    }

    /**
     * Sets every field except description.
     */
    public ContainerPeripheral(final String name,
                               final String type,
                               final String deviceClass,
                               final String deviceSubClass,
                               final String origin,
                               final String direction,
                               final long timestamp,
                               final long offset) {
        this.name = name;
        this.type = type;
        this.deviceClass = deviceClass;
        this.deviceSubClass = deviceSubClass;
        this.origin = origin;
        this.direction = direction;
        this.timestamp = timestamp;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object obj) {
        // Anything that is not a ContainerPeripheral, null included, gives false. Otherwise the
        // result is decided by comparing hashCode values, which come from name alone.
        if (!(obj instanceof ContainerPeripheral)) return false;
        return this.hashCode() == obj.hashCode();
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceClass() {
        return deviceClass;
    }

    public String getDeviceSubClass() {
        return deviceSubClass;
    }

    public String getDirection() {
        return direction;
    }

    public String getName() {
        return name;
    }

    public long getOffset() {
        return offset;
    }

    public String getOrigin() {
        return origin;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Uses the String hash of name, so name must be non-null. A null name throws
        // NullPointerException here and in equals.
        return getName().hashCode();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceClass(String deviceClass) {
        this.deviceClass = deviceClass;
    }

    public void setDeviceSubClass(String deviceSubClass) {
        this.deviceSubClass = deviceSubClass;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ContainerPeripheral{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", deviceClass='" + deviceClass + '\'' +
                ", deviceSubClass='" + deviceSubClass + '\'' +
                ", origin='" + origin + '\'' +
                ", direction='" + direction + '\'' +
                ", timestamp=" + DateUtils.formatTimestampWithOffset(timestamp, offset) +
                ", offset=" + offset +
                ", description=" + description +
                '}';
    }
}
