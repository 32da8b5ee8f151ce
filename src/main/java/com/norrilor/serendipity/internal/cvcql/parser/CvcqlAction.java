package com.norrilor.serendipity.internal.cvcql.parser;

import java.io.Serializable;

/**
 * The trigger part of a pushed action: a calendar action fires at a time, a journey action when
 * the device enters or leaves a point set. Stored actions keep their type by name.
 */
public abstract class CvcqlAction implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Type {
        CALENDAR,
        JOURNEY,
        UNKNOWN
    }

    public abstract Type getType();
}
