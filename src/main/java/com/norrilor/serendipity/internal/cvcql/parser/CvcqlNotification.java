/*
 * Holds a pushed action's notification as Gson reads it from the "notification" object. The
 * trigger sits under whichever of the calendar_action and journey_action keys is present, and the
 * payload says what to show. Callers test the two is-methods before taking the matching getter.
 */
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The notification of a pushed action: its trigger (calendar or journey) and its payload.
 */
public class CvcqlNotification implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("calendar_action")
    private CvcqlCalendarAction calendarAction;
    @SerializedName("journey_action")
    private CvcqlJourneyAction journeyAction;
    @SerializedName("payload")
    private CvcqlPayload payload;

    /**
     * True when the JSON carried a calendar_action. It is checked apart from the journey test, so
     * both or neither may hold.
     */
    public boolean isCalendarAction() {
        return calendarAction != null;
    }

    public boolean isJourneyAction() {
        return journeyAction != null;
    }

    public CvcqlCalendarAction getCalendarAction() {
        return calendarAction;
    }

    public CvcqlJourneyAction getJourneyAction() {
        return journeyAction;
    }

    public CvcqlPayload getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "CvcqlNotification{calendarAction=" + calendarAction + ", journeyAction="
                + journeyAction + ", payload=" + payload + '}';
    }
}
