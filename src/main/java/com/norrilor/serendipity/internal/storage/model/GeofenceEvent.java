/*
 * Records entering or leaving a geofence as an Event. It carries the fence id and geohash plus the
 * speed, heading and altitude at that moment. It prints as a one-line enter or exit entry and
 * sorts by timestamp.
 */
package com.norrilor.serendipity.internal.storage.model;

import app.analytics.DateUtils;

public class GeofenceEvent extends Event implements Comparable<GeofenceEvent> {
    private static final long serialVersionUID = 5705908439517183718L;
    private String direction;
    /**
     * Kept with its underscore name, and its getter and setter follow the same spelling.
     */
    private String geofence_id;
    private String geohash;
    private double speed;
    private double heading;
    private double altitude;

    public GeofenceEvent(String type,
                         String subType,
                         String direction,
                         String geofence_id,
                         String geohash,
                         double speed,
                         double heading,
                         double altitude,
                         long timestamp,
                         long offset) {
        super(type, subType, timestamp, offset);
        this.direction = direction;
        this.geofence_id = geofence_id;
        this.geohash = geohash;
        this.speed = speed;
        this.heading = heading;
        this.altitude = altitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getDirection() {
        return direction;
    }

    public String getGeofence_id() {
        return geofence_id;
    }

    public String getGeohash() {
        return geohash;
    }

    public double getHeading() {
        return heading;
    }

    public double getSpeed() {
        return speed;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setGeofence_id(String geofence_id) {
        this.geofence_id = geofence_id;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        // Only the exact, case-sensitive value "entry" prints geo_enter; "ENTRY" or "exit" both
        // print geo_exit. direction must be non-null, because equals is called on it.
        if (getDirection().equals("entry")) {
            return DateUtils.formatTimestampWithOffset(getTimestamp(), getOffset()) + ", geo_enter: " + getGeofence_id() + " " + getGeohash();
        } else {
            return DateUtils.formatTimestampWithOffset(getTimestamp(), getOffset()) + ", geo_exit: " + getGeofence_id() + " " + getGeohash();
        }
    }

    @Override
    public int compareTo(GeofenceEvent another) {
        // Sorts by timestamp alone, so events at the same timestamp compare equal whatever the
        // fence.
        return Long.compare(getTimestamp(), another.getTimestamp());
    }
}
