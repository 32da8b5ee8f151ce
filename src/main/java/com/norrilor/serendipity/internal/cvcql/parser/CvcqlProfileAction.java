package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pushed action as the web API writes it: its id, the profile it targets and the lowest profile
 * version it accepts, the profile language and action versions it needs, its local expiry time
 * ("yyyy-MM-dd'T'HH:mm:ss") and its notification.
 */
public class CvcqlProfileAction implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("action_id")
    private String actionId;
    @SerializedName("profile_name")
    private String profileName;
    @SerializedName("min_profile_version")
    private int minProfileVersion;
    @SerializedName("cvcql_version")
    private String cvcqlVersion;
    @SerializedName("action_version")
    private int actionVersion;
    @SerializedName("expires")
    private String expires;
    @SerializedName("notification")
    private CvcqlNotification cvcqlNotification;

    public String getActionId() {
        return actionId;
    }

    public String getProfileName() {
        return profileName;
    }

    public int getMinProfileVersion() {
        return minProfileVersion;
    }

    public String getCvcqlVersion() {
        return cvcqlVersion;
    }

    public int getActionVersion() {
        return actionVersion;
    }

    public String getExpires() {
        return expires;
    }

    public CvcqlNotification getCvcqlNotification() {
        return cvcqlNotification;
    }

    @Override
    public String toString() {
        return "CvcqlProfileAction{actionId=" + actionId + ", profileName=" + profileName
                + ", minProfileVersion=" + minProfileVersion + ", cvcqlVersion=" + cvcqlVersion
                + ", actionVersion=" + actionVersion + ", expires=" + expires
                + ", notification=" + cvcqlNotification + '}';
    }
}
