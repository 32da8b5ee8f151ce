/*
 * Holds one upload batch as four lists, which Gson writes under the JSON keys consumptions,
 * activities, connectivity and battery. A caller fills the batch through the setters before it is
 * serialised. Only the consumption entities can be read back, through their getter.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.consumption;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The consumption batch uploaded to the web API: the plays and stops with the activity,
 * connectivity and battery records of the same time window.
 */
public final class RetrofitConsumption {

    @SerializedName("consumptions")
    private List<RetrofitConsumptionEntity> consumptionEntities;
    /**
     * The element type is left open, so any record list can be set here.
     */
    @SerializedName("activities")
    private List<?> activityList;
    @SerializedName("connectivity")
    private List<RetrofitConsumptionConnectivity> connectivityList;
    @SerializedName("battery")
    private List<RetrofitConsumptionBattery> batteryList;

    public List<RetrofitConsumptionEntity> getConsumptionEntities() {
        return consumptionEntities;
    }

    public void setConsumptionEntities(List<RetrofitConsumptionEntity> consumptionEntities) {
        this.consumptionEntities = consumptionEntities;
    }

    public void setActivityList(List<?> activityList) {
        this.activityList = activityList;
    }

    public void setConnectivityList(List<RetrofitConsumptionConnectivity> connectivityList) {
        this.connectivityList = connectivityList;
    }

    public void setBatteryList(List<RetrofitConsumptionBattery> batteryList) {
        this.batteryList = batteryList;
    }
}
