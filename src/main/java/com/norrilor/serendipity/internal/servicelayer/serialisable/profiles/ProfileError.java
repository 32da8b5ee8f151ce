package com.norrilor.serendipity.internal.servicelayer.serialisable.profiles;

import com.google.gson.annotations.SerializedName;

/** A pushed action that could not be carried out, with its error code and time. */
public final class ProfileError {

    @SerializedName("action_id")
    private final String actionId;
    @SerializedName("error")
    private final int error;
    @SerializedName("timestamp")
    private final String timestamp;

    public ProfileError(String actionId, int error, String timestamp) {
        this.actionId = actionId;
        this.error = error;
        this.timestamp = timestamp;
    }
}
