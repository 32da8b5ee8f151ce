/*
 * Event record that adds a direction, a POI id and a geohash to the inherited type, subtype,
 * timestamp and offset. Instances sort by timestamp alone.
 */
package com.norrilor.serendipity.internal.storage.model;

import app.analytics.DateUtils;

public class JourneyEvent extends Event implements Comparable<JourneyEvent> {

  private String direction;
  private String poi_id;
  private String geohash;

  public String getDirection() {
    return direction;
  }

  public String getGeohash() {
    return geohash;
  }

  public String getPoi_id() {
    return poi_id;
  }

  public void setDirection(String direction) {
    this.direction = direction;
  }

  public void setGeohash(String geohash) {
    this.geohash = geohash;
  }

  public void setPoi_id(String poi_id) {
    this.poi_id = poi_id;
  }

  @Override public String toString() {
    // The timestamp appears twice: once formatted with the offset by DateUtils, and once as the
    // raw number.
    return "JourneyEvent{" +
        "timestampSL=" + (DateUtils.formatTimestampWithOffset(this.getTimestamp(), this.getOffset())) +
        ", type=" + getType() +
        ", subtype=" + getSubtype() +
        ", direction=" + direction +
        ", poi_id=" + poi_id +
        ", geohash=" + geohash +
        ", timestamp=" + getTimestamp() +
        ", offset=" + getOffset() +
        '}';
  }

  /**
   * The no-argument constructor leaves direction, poi_id and geohash null.
   */
  public JourneyEvent() {
  }

  public JourneyEvent(String type, String subtype, String direction, String poi_id, String geohash, long timestamp, long offset) {
    super(type, subtype, timestamp, offset);
    this.direction = direction;
    this.poi_id = poi_id;
    this.geohash = geohash;
  }

  @Override public int compareTo(JourneyEvent o) {
    // Long.compare avoids the overflow that subtracting two long timestamps could cause. Only
    // timestamps are compared, so two events at the same instant with different types rank as
    // equal in a sort.
    return Long.compare(this.getTimestamp(), o.getTimestamp());
  }

  private static final long serialVersionUID = 7659135159889180257L;
}
