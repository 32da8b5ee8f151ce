/*
 * Holds one cluster stay as a mostly fixed record. The id, label, position and the four timing
 * values are set at construction, while the stay type, tags and journey events are filled in later
 * through setters. The two lists start empty and the setters turn null into a new empty list, so
 * their getters never return null.
 */
package com.norrilor.serendipity.internal.lifecycle.cluster;

import com.norrilor.serendipity.internal.storage.model.JourneyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * One stay at a known cluster: where and when the device entered and left it, how long it
 * stayed (a stay over an hour is a visit, a shorter one a transit), the cluster's tags and the
 * journey events recorded up to its start.
 */
public class VisitedCluster {

    public enum VisitedClusterType {
        VISITED,
        TRANSITED
    }

    private final String visitedClusterId;
    private final String clusterLabel;
    private final double latitude;
    private final double longitude;
    private final long startTime;
    private final long endTime;
    private final long duration;
    private final long offset;
    /**
     * Null until setVisitedClusterType is called, and toString then prints "type=null".
     */
    private VisitedClusterType visitedClusterType;
    private List<String> clusterTags = new ArrayList<>();
    private List<JourneyEvent> journeyEvents = new ArrayList<>();

    /**
     * Duration is stored as passed, not computed as endTime minus startTime, so the two can
     * disagree if a caller passes inconsistent values; offset is also kept as given.
     */
    public VisitedCluster(String visitedClusterId, String clusterLabel, double latitude, double longitude,
                          long startTime, long endTime, long duration, long offset) {
        this.visitedClusterId = visitedClusterId;
        this.clusterLabel = clusterLabel;
        this.latitude = latitude;
        this.longitude = longitude;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.offset = offset;
    }

    public String getVisitedClusterId() {
        return visitedClusterId;
    }

    public String getClusterLabel() {
        return clusterLabel;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getOffset() {
        return offset;
    }

    public VisitedClusterType getVisitedClusterType() {
        return visitedClusterType;
    }

    public void setVisitedClusterType(VisitedClusterType visitedClusterType) {
        this.visitedClusterType = visitedClusterType;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this stay's tags.
     */
    public List<String> getClusterTags() {
        return clusterTags;
    }

    public void setClusterTags(List<String> clusterTags) {
        // A caller's list is kept by reference, so the caller's later changes show up here.
        this.clusterTags = clusterTags != null ? clusterTags : new ArrayList<String>();
    }

    public List<JourneyEvent> getJourneyEvents() {
        return journeyEvents;
    }

    public void setJourneyEvents(List<JourneyEvent> journeyEvents) {
        this.journeyEvents = journeyEvents != null ? journeyEvents : new ArrayList<JourneyEvent>();
    }

    @Override
    public String toString() {
        // Leaves out the id, position, offset, tags and events.
        return "VisitedCluster{label=" + clusterLabel + ", type=" + visitedClusterType + ", start=" + startTime
                + ", end=" + endTime + ", duration=" + duration + '}';
    }
}
