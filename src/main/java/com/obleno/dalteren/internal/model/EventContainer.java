/*
 * Holds the interactivities Moshi reads from the "events" array of an ad's parameters, each
 * pairing a detector with its action.
 */
package com.obleno.dalteren.internal.model;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The interactivities an ad's parameters carry.
 */
public final class EventContainer {
    @Json(name = "events")
    public List<Event> events;

    public EventContainer(List<Event> events) {
        this.events = events;
    }
}
