package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A profile the web API has already decided for this device: its id and name, whether the device
 * belongs to it ("true", "false" or "indeterminate"), its local expiry time and how often
 * (seconds) it is fetched again.
 */
public class CvcqlAssignment implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("profile_id")
    private String profileId;
    @SerializedName("profile_name")
    private String profileName;
    @SerializedName("belongs_to")
    private String belongsTo;
    @SerializedName("expires")
    private String expires;
    @SerializedName("update_every")
    private long updateEvery;

    public String getProfileId() {
        return profileId;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getBelongsTo() {
        return belongsTo;
    }

    public String getExpires() {
        return expires;
    }

    public long getUpdateEvery() {
        return updateEvery;
    }

    @Override
    public String toString() {
        return "CvcqlAssignment{profileId=" + profileId + ", profileName=" + profileName
                + ", belongsTo=" + belongsTo + ", expires=" + expires + '}';
    }
}
