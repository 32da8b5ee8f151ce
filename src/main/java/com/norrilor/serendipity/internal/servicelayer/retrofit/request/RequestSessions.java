/*
 * Extends RequestBase with the "sessions" and "states" lists, both null until their setters run;
 * with Gson's default settings a list that is never set is left out of the JSON.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Uploads the app sessions and the device states recorded since the last upload.
 */
public class RequestSessions extends RequestBase {

    private static final long serialVersionUID = 1L;

    @SerializedName("sessions")
    private List<?> sessionList;
    @SerializedName("states")
    private List<?> stateList;

    public RequestSessions(String clientId, String frameworkId, String appName, String appVersion,
            int configVersion, int configRevision, String packageName) {
        super(clientId, frameworkId, appName, appVersion, configVersion, configRevision, packageName);
    }

    /**
     * Keeps the caller's list by reference, so changing that list before serialization changes
     * what is sent.
     */
    public void setSessionList(List<?> sessionList) {
        this.sessionList = sessionList;
    }

    public void setStateList(List<?> stateList) {
        this.stateList = stateList;
    }
}
