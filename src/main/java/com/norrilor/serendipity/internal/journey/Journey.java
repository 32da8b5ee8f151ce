package com.norrilor.serendipity.internal.journey;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A trip between visited places: its id, start and end times (ISO with offset), its type and the
 * legs between the places on the way. Uploaded as one of the "bimbles".
 */
public final class Journey {

    @SerializedName("journey_id")
    private String journeyId;
    @SerializedName("start")
    private String startTime;
    @SerializedName("end")
    private String endTime;
    @SerializedName("journey_type")
    private String journeyType;
    @SerializedName("legs")
    private List<JourneyLeg> legs = new ArrayList<>();

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getJourneyType() {
        return journeyType;
    }

    public void setJourneyType(String journeyType) {
        this.journeyType = journeyType;
    }

    public List<JourneyLeg> getLegs() {
        return legs;
    }

    public void setLegs(List<JourneyLeg> legs) {
        this.legs = legs == null ? new ArrayList<>() : legs;
    }
}
