/*
 * Holds one leg of a journey for upload. The caller fills it through the setters and Gson writes
 * each field under its JSON key, so the keys are the contract with the server. Fields never set
 * stay null, or 0 for the battery levels, and with Gson's default settings the null ones are left
 * out of the JSON.
 */
package com.norrilor.serendipity.internal.journey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The way from one visited place to the next: when it left and arrived, the battery level at
 * each end, both places' labels and tags, and its segments.
 */
public final class JourneyLeg {

    @SerializedName("start")
    private String startTime;
    @SerializedName("end")
    private String endTime;
    @SerializedName("battery_start")
    private int batteryStart;
    @SerializedName("battery_end")
    private int batteryEnd;
    @SerializedName("cluster_label_source")
    private String clusterLabelSource;
    @SerializedName("cluster_label_destination")
    private String clusterLabelDestination;
    /**
     * These lists are stored as given, not copied, so later changes by the caller show up in the
     * upload.
     */
    @SerializedName("cluster_tags_source")
    private List<String> clusterTagsSource;
    @SerializedName("cluster_tags_destination")
    private List<String> clusterTagsDestination;
    @SerializedName("segments")
    private List<JourneySegment> segments;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setBatteryStart(int batteryStart) {
        this.batteryStart = batteryStart;
    }

    public void setBatteryEnd(int batteryEnd) {
        this.batteryEnd = batteryEnd;
    }

    public void setClusterLabelSource(String clusterLabelSource) {
        this.clusterLabelSource = clusterLabelSource;
    }

    public void setClusterLabelDestination(String clusterLabelDestination) {
        this.clusterLabelDestination = clusterLabelDestination;
    }

    public void setClusterTagsSource(List<String> clusterTagsSource) {
        this.clusterTagsSource = clusterTagsSource;
    }

    public void setClusterTagsDestination(List<String> clusterTagsDestination) {
        this.clusterTagsDestination = clusterTagsDestination;
    }

    /**
     * Returns the stored list itself, which stays null until setSegments is called.
     */
    public List<JourneySegment> getSegments() {
        return segments;
    }

    public void setSegments(List<JourneySegment> segments) {
        this.segments = segments;
    }
}
