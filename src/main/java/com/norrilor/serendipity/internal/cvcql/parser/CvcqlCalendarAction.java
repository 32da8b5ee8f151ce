package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

/**
 * A calendar action: the notification is due at the absolute UTC time it names.
 */
public class CvcqlCalendarAction extends CvcqlAction {

    private static final long serialVersionUID = 1L;

    @SerializedName("absolute")
    private String absolute;

    public String getAbsolute() {
        return absolute;
    }

    @Override
    public Type getType() {
        return Type.CALENDAR;
    }

    @Override
    public String toString() {
        return "CvcqlCalendarAction{absolute=" + absolute + '}';
    }
}
