package com.obleno.core.streaming.internal.model;

import app.ads4.DvrSessionParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A time-shift (DVR) session the stream server opened: the query parameters the DVR stream URI is
 * played with. Read from the server's JSON answer, {"queryParameters": {name: value, ...}}.
 */
public final class DvrSession {
    public Map<String, String> queryParameters = new LinkedHashMap<>();

    /** Null when the answer is no session JSON. */
    public static DvrSession fromJson(String json) {
        return new DvrSessionParser().fromJson(json);
    }
}
