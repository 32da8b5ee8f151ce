/*
 * Gathers the three lists of one profile upload, which Gson writes under profiles_received,
 * profile_actions and profile_errors. The lists are set through setters and cannot be read back.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.profiles;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The profile upload: evaluated profiles, the actions they triggered and the actions that failed. */
public final class ProfileData {

    /**
     * The element types of the lists are left open, so the caller decides what record type each
     * list holds.
     */
    @SerializedName("profiles_received")
    private List<?> profileReceivedList;
    @SerializedName("profile_actions")
    private List<?> profileActionsList;
    @SerializedName("profile_errors")
    private List<?> profileErrorList;

    public void setProfileReceivedList(List<?> profileReceivedList) {
        this.profileReceivedList = profileReceivedList;
    }

    public void setProfileActionsList(List<?> profileActionsList) {
        this.profileActionsList = profileActionsList;
    }

    public void setProfileErrorList(List<?> profileErrorList) {
        this.profileErrorList = profileErrorList;
    }
}
