/*
 * Holds one battery reading (health, status, voltage, percentage, temperature) with a timestamp
 * and an offset. It is serialized under snake_case JSON keys and sorts by timestamp. Every field
 * is final and set only by the constructor, and there are no setters.
 */
package com.norrilor.serendipity.internal.storage.model;

import app.analytics.DateUtils;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class ContainerDeviceEvent implements Serializable, Comparable<ContainerDeviceEvent> {
    private static final long serialVersionUID = 7198929472545144060L;
    @SerializedName("battery_health")
    private final int batteryHealth;
    @SerializedName("battery_status")
    private final int batteryStatus;
    @SerializedName("battery_voltage")
    private final int batteryVoltage;
    @SerializedName("battery_percentage")
    private final int batteryPercentage;
    /**
     * The only floating-point reading; the other battery values are ints.
     */
    @SerializedName("battery_temperature")
    private final double batteryTemperature;
    @SerializedName("timestamp")
    private final long timestamp;
    /**
     * Kept next to timestamp but not applied to it in toString, which prints the offset as a
     * separate raw number.
     */
    @SerializedName("offset")
    private final long offset;

    public ContainerDeviceEvent(int batteryHealth,
                                int batteryStatus,
                                int batteryVoltage,
                                int batteryPercentage,
                                double batteryTemperature,
                                long timestamp,
                                long offset) {
        this.batteryHealth = batteryHealth;
        this.batteryStatus = batteryStatus;
        this.batteryVoltage = batteryVoltage;
        this.batteryPercentage = batteryPercentage;
        this.batteryTemperature = batteryTemperature;
        this.timestamp = timestamp;
        this.offset = offset;
    }

    public int getBatteryHealth() {
        return batteryHealth;
    }

    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public double getBatteryTemperature() {
        return batteryTemperature;
    }

    public int getBatteryVoltage() {
        return batteryVoltage;
    }

    public long getOffset() {
        return offset;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "ContainerDeviceEvent{" +
                "batteryHealth=" + batteryHealth +
                ", batteryStatus=" + batteryStatus +
                ", batteryVoltage=" + batteryVoltage +
                ", batteryPercentage=" + batteryPercentage +
                ", batteryTemperature=" + batteryTemperature +
                ", timestamp=" + DateUtils.ISO_OFFSET_FORMAT.format(new Date(timestamp)) +
                ", offset=" + offset +
                '}';
    }

    @Override
    public int compareTo(ContainerDeviceEvent another) {
        // Sorts by timestamp alone, so readings with the same timestamp compare equal.
        return Long.compare(timestamp, another.timestamp);
    }
}
