package com.obleno.dalteren.internal.model;

import com.squareup.moshi.Json;

/**
 * One interactivity of an ad: the detector that listens and the action it starts.
 */
public final class Event {
    @Json(name = "method")
    public MethodTypeData method;
    @Json(name = "action")
    public ActionTypeData action;

    public Event(MethodTypeData method, ActionTypeData action) {
        this.method = method;
        this.action = action;
    }
}
