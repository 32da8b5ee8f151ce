/*
 * Extends RequestBase with optional payload fields that all start null, and each uploader sets
 * only the ones its endpoint needs. With Gson's default settings a null field is left out of the
 * JSON, so a field that was never set sends no key at all instead of a null.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of an upload to one of the web API's service endpoints ("/{type}/{name}"): the data it
 * carries is whichever of the lists below the uploader set.
 */
public class RequestServiceLayer extends RequestBase {

    private static final long serialVersionUID = 1L;

    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("cloud_token")
    private String cloud_token;
    @SerializedName("cvcql_version")
    private String cvcql_version;
    @SerializedName("channel_type")
    private String channelType;
    /**
     * Declared as Object, so Gson writes the runtime type of whatever value is set.
     */
    @SerializedName("profile_data")
    private Object profileData;
    @SerializedName("data_consumptions")
    private Object data_consumptions;
    @SerializedName("bimbles")
    private List<?> bimbles;

    /**
     * Sets only the base fields; the inherited toString prints just those and none of the payload.
     */
    public RequestServiceLayer(String clientId, String frameworkId, String appName, String appVersion,
            int configVersion, int configRevision, String packageName) {
        super(clientId, frameworkId, appName, appVersion, configVersion, configRevision, packageName);
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The setter names mirror the snake_case fields, which in turn match their JSON keys.
     */
    public void setCloud_token(String cloudToken) {
        this.cloud_token = cloudToken;
    }

    public void setCvcql_version(String cvcqlVersion) {
        this.cvcql_version = cvcqlVersion;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setProfileData(Object profileData) {
        this.profileData = profileData;
    }

    public void setData_consumptions(Object consumptions) {
        this.data_consumptions = consumptions;
    }

    public void setBimbles(List<?> bimbles) {
        this.bimbles = bimbles;
    }
}
