package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Reads the device readings a journey leg records at its ends, over the event store. No battery
 * readings are stored on this device (see PreferenceStore.getBatteryEvents), so a leg's battery
 * level is unknown (-1).
 */
public final class TrackingParser {

    public final EventGenericDatabase events;
    public final String encryptionKey;
    public SQLiteDatabase database;

    public TrackingParser(Context context) {
        this.events = new EventGenericDatabase(context);
        this.encryptionKey = events.encryptionKey;
    }

    public SQLiteDatabase openDatabase(String key) {
        return events.openReadable(key);
    }

    /** The battery level (percent) at the given time, or -1 when none was recorded. */
    public int batteryAt(long time) {
        return -1;
    }
}
