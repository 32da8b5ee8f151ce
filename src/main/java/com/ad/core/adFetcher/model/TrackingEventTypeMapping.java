/*
 * Builds, once when the class loads, a lookup table that turns each listed Tracking.EventType into
 * a fixed case number from 1 to 26. The table is indexed by the constant's ordinal. A switch on
 * $EnumSwitchMapping$0[type.ordinal()] therefore sees the same numbers even if the enum's
 * declaration order changes, because the ordinal is read at run time.
 */
package com.ad.core.adFetcher.model;

public abstract class TrackingEventTypeMapping {
    /**
     * Indexed by EventType ordinal. A slot holds 1 to 26 for the constants assigned below and
     * stays 0 for any constant not assigned.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() at run time, so every ordinal of the loaded enum falls inside the
        // array.
        int[] mapping = new int[Tracking.EventType.values().length];
        // Each assignment sits in its own try. A constant missing from the loaded EventType class
        // then raises NoSuchFieldError only for that entry, its slot stays 0, and the remaining
        // entries are still filled.
        try {
            mapping[Tracking.EventType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.MUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.UNMUTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.REWIND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.SKIP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.PLAYER_EXPAND.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.PLAYER_COLLAPSE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.NOT_USED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.LOADED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.START.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.FIRST_QUARTILE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.MIDPOINT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.THIRD_QUARTILE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.COMPLETE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.PROGRESS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.CLOSE_LINEAR.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.CREATIVE_VIEW.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.ACCEPT_INVITATION.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.AD_EXPAND.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.AD_COLLAPSE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.MINIMIZE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.CLOSE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.OVERLAY_VIEW_DURATION.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Tracking.EventType.OTHER_AD_INTERACTION.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after every entry has been attempted.
        $EnumSwitchMapping$0 = mapping;
    }
}
