package com.norrilor.serendipity.internal.servicelayer.serialisable.session;

import com.google.gson.annotations.SerializedName;

/**
 * One activity session as uploaded to the web API: the ids of its start and stop rows and their
 * times, each formatted with its own time-zone offset.
 */
public final class RetrofitSession {

    @SerializedName("session_id_start")
    private final String sessionIdStart;
    @SerializedName("session_id_end")
    private final String sessionIdEnd;
    @SerializedName("start")
    private final String start;
    @SerializedName("end")
    private final String end;

    public RetrofitSession(String sessionIdStart, String sessionIdEnd, String start, String end) {
        this.sessionIdStart = sessionIdStart;
        this.sessionIdEnd = sessionIdEnd;
        this.start = start;
        this.end = end;
    }

    public String getSessionIdStart() {
        return sessionIdStart;
    }

    public String getSessionIdEnd() {
        return sessionIdEnd;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "RetrofitSession{" + sessionIdStart + " " + start + " - " + sessionIdEnd + " " + end + '}';
    }
}
