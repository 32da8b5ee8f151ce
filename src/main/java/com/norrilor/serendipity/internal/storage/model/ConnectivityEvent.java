/*
 * Records one connectivity change as an Event that also carries a direction and an SSID. It
 * renders as a comma-separated line and sorts by timestamp.
 */
package com.norrilor.serendipity.internal.storage.model;

import app.analytics.DateUtils;

public class ConnectivityEvent extends Event implements Comparable<ConnectivityEvent> {
    private static final long serialVersionUID = -2826720400128226914L;
    private final String ssid;
    private String direction;

    public ConnectivityEvent(String type, String subType, String direction, String ssid, long timestamp, long offset) {
        super(type, subType, timestamp, offset);
        this.direction = direction;
        this.ssid = ssid;
    }

    public String getDirection() {
        return direction;
    }

    public String getSsid() {
        return ssid;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public String toString() {
        // For example, type WIFI, subtype CONNECTED, direction IN and ssid home produce
        // "<time>,CONNECTED,wifi connected/in, home". The subtype appears twice: once as stored
        // and once lowercased.
        return DateUtils.formatTimestampWithOffset(getTimestamp(), getOffset()) + "," + getSubtype() + "," + getType().toLowerCase() + " " + getSubtype().toLowerCase() + "/" + direction.toLowerCase() + ", " + ssid;
    }

    @Override
    public int compareTo(ConnectivityEvent another) {
        // Only the timestamp is compared, so two events with the same timestamp compare equal
        // whatever their SSID or direction.
        return Long.compare(getTimestamp(), another.getTimestamp());
    }
}
