package com.norrilor.serendipity.internal.servicelayer.serialisable.profiles;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One evaluated profile, as uploaded to the web API: when it was evaluated, its id, and whether
 * the device belongs to it ("true", "false" or "indeterminate").
 */
public class ProfileReceived implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("timestamp")
    private final String timestamp;
    @SerializedName("profile_id")
    private final String profile_id;
    @SerializedName("belongs")
    private final String belongs;

    public ProfileReceived(String timestamp, String profileId, String belongs) {
        this.timestamp = timestamp;
        this.profile_id = profileId;
        this.belongs = belongs;
    }

    public String getProfile_id() {
        return profile_id;
    }

    @Override
    public String toString() {
        return "ProfileReceived{timestamp=" + timestamp + ", profileId=" + profile_id
                + ", belongs=" + belongs + '}';
    }
}
