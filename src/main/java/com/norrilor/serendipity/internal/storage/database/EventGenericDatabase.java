/*
 * Stores geofence, geotile and connectivity events as rows of one table in an SQLCipher-encrypted
 * database, and can delete rows older than a cutoff or read back connectivity events in a time
 * window. Each operation opens a handle with the shared key and stores it in the database field.
 * Writes run inside a transaction. Each operation then releases that handle, and close releases
 * whatever handle the field still holds. The static key is loaded by the first constructor call
 * and reused by every later instance. Insert and delete return 0 when no open handle is obtained,
 * and Errors are rethrown after cleanup.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;
import com.norrilor.serendipity.internal.storage.model.ConnectivityEvent;
import com.norrilor.serendipity.internal.storage.model.Event;
import com.norrilor.serendipity.internal.storage.model.GeofenceEvent;
import com.norrilor.serendipity.internal.storage.model.GeotileEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;
import serendipity.TimedLists;

public final class EventGenericDatabase extends EncryptedDatabaseHelper {
    /**
     * Per-instance copy of the static key, passed to every openWritable and openReadable call.
     */
    public final String encryptionKey;
    /**
     * Most recent handle opened by any method of this instance; each method overwrites it, and the
     * cleanup code and close release whichever handle it holds at that moment.
     */
    public SQLiteDatabase database;
    /**
     * Null until the first instance is built; from then on, every instance uses this key, whatever
     * context it is given.
     */
    public static String cipherKey;

    /**
     * Order is load-bearing: the reads in loadConnectivityEvents use these indexes (2 type, 3
     * subtype, 4 timestamp, 5 direction, 14 offset, 17 ssid), and insert bind positions equal the
     * same indexes, so reordering breaks both.
     */
    public static final String[] columns = { "_id", "event_id", "type", "subtype", "timestamp", "direction", "tile_x", "tile_y", "zoom_level", "speed", "heading", "altitude", "geofence_id", "geohash", "offset", "sl_queued", "sl_sent", "ssid" };

    public EventGenericDatabase(Context context) {

        // Schema version 1 and the file name go to the helper; raising the version makes onUpgrade
        // run.
        super(1, context, "event_generic.db");
        // The key is fetched once and shared by all instances
        if (cipherKey == null) {
            // The first element of the provider's pair is used as the cipher key.
            cipherKey = DatabaseKeyProvider.getCredentials(context).first;
            encryptionKey = cipherKey;
        } else {
            encryptionKey = cipherKey;
        }
        String path = context.getDatabasePath("event_generic.db").getPath();
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase) {
        // The kind-specific columns are nullable, but direction is not null, and in insertEvents
        // only the three event subclasses bind it, so a row for any other Event type fails this
        // constraint.
        sqliteDatabase.execSQL("create table event_generic_table(_id integer primary key autoincrement, event_id text not null, type text not null, subtype text not null, timestamp integer default 0, direction text not null, tile_x integer, tile_y integer, zoom_level real, speed real, heading real, altitude real, geofence_id text, geohash text, offset integer default 0, sl_queued integer default 0, sl_sent integer default 0, ssid text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {
        // Upgrading discards every stored event rather than migrating it; the recreate statement
        // must stay identical to the one in onCreate.
        sqliteDatabase.execSQL("DROP TABLE IF EXISTS event_generic_table");
        sqliteDatabase.execSQL("create table event_generic_table(_id integer primary key autoincrement, event_id text not null, type text not null, subtype text not null, timestamp integer default 0, direction text not null, tile_x integer, tile_y integer, zoom_level real, speed real, heading real, altitude real, geofence_id text, geohash text, offset integer default 0, sl_queued integer default 0, sl_sent integer default 0, ssid text);");
    }

    /**
     * Writes the whole list in one transaction and returns the table's total row count after the
     * insert, not the number added: 10 existing rows plus 3 events gives 13. An empty list commits
     * nothing and returns the current count.
     */
    public final long insertEvents(List<? extends Event> list) {
        System.nanoTime();
        long count = 0;
        try {
            SQLiteDatabase openWritable = openWritable(this.encryptionKey);
            this.database = openWritable;
            if (openWritable != null && openWritable.isOpen()) {
                openWritable.beginTransaction();
                // Compiled once and reused for every event; the clearBindings call at the end of
                // each pass stops values from a previous event leaking in, e.g. a GeotileEvent's
                // tile_x onto a following GeofenceEvent.
                SQLiteStatement compileStatement = openWritable.compileStatement("insert into event_generic_table (event_id, type, subtype, timestamp, direction, tile_x, tile_y, zoom_level, speed, heading, altitude, geofence_id, geohash, offset, sl_queued, sl_sent, ssid) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                for (Event next : list) {
                    // Each row gets a fresh random UUID as event_id; nothing from the Event itself
                    // identifies the row.
                    compileStatement.bindString(1, UUID.randomUUID().toString());
                    compileStatement.bindString(2, next.getType());
                    compileStatement.bindString(3, next.getSubtype());
                    compileStatement.bindLong(4, next.getTimestamp());
                    // Offset is bound for every event kind, like type, subtype and timestamp.
                    compileStatement.bindLong(14, next.getOffset());
                    Event event = next;
                    // Geofence rows leave tile_x, tile_y, zoom_level and ssid null.
                    if (event instanceof GeofenceEvent) {
                        compileStatement.bindString(5, ((GeofenceEvent) event).getDirection());
                        compileStatement.bindString(12, ((GeofenceEvent) event).getGeofence_id());
                        compileStatement.bindString(13, ((GeofenceEvent) event).getGeohash());
                        compileStatement.bindDouble(9, ((GeofenceEvent) event).getSpeed());
                        compileStatement.bindDouble(10, ((GeofenceEvent) event).getHeading());
                        compileStatement.bindDouble(11, ((GeofenceEvent) event).getAltitude());
                    } else if (event instanceof GeotileEvent) {
                        compileStatement.bindString(5, ((GeotileEvent) event).getDirection());
                        compileStatement.bindLong(6, (long) ((GeotileEvent) event).getTileX());
                        compileStatement.bindLong(7, (long) ((GeotileEvent) event).getTileY());
                        compileStatement.bindDouble(8, ((GeotileEvent) event).getZoomLevel());
                        compileStatement.bindDouble(9, ((GeotileEvent) event).getSpeed());
                        compileStatement.bindDouble(10, ((GeotileEvent) event).getHeading());
                        compileStatement.bindDouble(11, ((GeotileEvent) event).getAltitude());
                    } else if (event instanceof ConnectivityEvent) {
                        compileStatement.bindString(5, ((ConnectivityEvent) event).getDirection());
                        compileStatement.bindString(17, ((ConnectivityEvent) event).getSsid());
                    }
                    // Both flags start at 0; SQLite's integer affinity stores the bound 0.0 as
                    // integer 0.
                    compileStatement.bindDouble(15, 0);
                    compileStatement.bindDouble(16, 0);
                    compileStatement.executeInsert();
                    compileStatement.clearBindings();
                }
                // Counting happens after marking success but before the commit, which takes place
                // in the endTransaction call below.
                openWritable.setTransactionSuccessful();
                count = DatabaseUtils.queryNumEntries(openWritable, "event_generic_table", null, null);
            }
            // On the normal path, endTransaction commits and releaseReference drops the handle
            // opened above; errors at this point are swallowed so the count is still returned.
            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {
                try {
                    db.endTransaction();
                    db.releaseReference();
                } catch (IllegalStateException e) {
                    // errors while closing are ignored
                } catch (SQLException e) {
                } catch (Exception e) {
                }
            }
        } catch (IllegalStateException e) {
            // Reached on failure: endTransaction rolls back unless success was already marked, so
            // a failure partway through the loop discards the whole batch and count stays 0.
            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {
                try {
                    db.endTransaction();
                    db.releaseReference();
                } catch (IllegalStateException closeError) {
                } catch (SQLException closeError) {
                } catch (Exception closeError) {
                }
            }
        } catch (SQLException e) {
            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {
                try {
                    db.endTransaction();
                    db.releaseReference();
                } catch (IllegalStateException closeError) {
                } catch (SQLException closeError) {
                } catch (Exception closeError) {
                }
            }
        } catch (Exception e) {
            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {
                try {
                    db.endTransaction();
                    db.releaseReference();
                } catch (IllegalStateException closeError) {
                } catch (SQLException closeError) {
                } catch (Exception closeError) {
                }
            }
        } catch (Throwable t) {
            // Errors and other non-Exception throwables get the same cleanup and then propagate.
            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {
                try {
                    db.endTransaction();
                    db.releaseReference();
                } catch (IllegalStateException closeError) {
                } catch (SQLException closeError) {
                } catch (Exception closeError) {
                }
            }
            throw t;
        }
        return count;
    }

    @Override
    public final void close() {
        // Releases the reference still held, if any, by the database most recently opened by one
        // of the methods in this class.
        if (this.database != null && this.database.isOpen()) {
            this.database.releaseReference();
        }
    }

    /**
     * Deletes with a strict less-than, so a cutoff of 1000 removes a row stamped 999 but keeps one
     * stamped 1000; returns the number of rows removed.
     */
    public final int deleteEventsBefore(long timestamp) {
        System.nanoTime();
        int i = 0;
        try {
            SQLiteDatabase openWritable = openWritable(this.encryptionKey);
            this.database = openWritable;
            if (openWritable != null && openWritable.isOpen()) {
                openWritable.beginTransaction();
                // The cutoff is written into the SQL as a numeric literal rather than bound as an
                // argument.
                i = openWritable.delete("event_generic_table", "timestamp < " + timestamp, null);
                openWritable.setTransactionSuccessful();
            }
            // endTransaction commits the delete here, then the handle is released.
            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {
                try {
                    db.endTransaction();
                    db.releaseReference();
                } catch (IllegalStateException e) {
                    // errors while closing are ignored
                } catch (SQLException e) {
                } catch (Exception e) {
                }
            }
        } catch (IllegalStateException e) {
            // On failure, the transaction ends without commit if success was not yet marked, so no
            // rows are removed.
            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {
                try {
                    db.endTransaction();
                    db.releaseReference();
                } catch (IllegalStateException closeError) {
                } catch (SQLException closeError) {
                } catch (Exception closeError) {
                }
            }
        } catch (SQLException e) {
            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {
                try {
                    db.endTransaction();
                    db.releaseReference();
                } catch (IllegalStateException closeError) {
                } catch (SQLException closeError) {
                } catch (Exception closeError) {
                }
            }
        } catch (Exception e) {
            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {
                try {
                    db.endTransaction();
                    db.releaseReference();
                } catch (IllegalStateException closeError) {
                } catch (SQLException closeError) {
                } catch (Exception closeError) {
                }
            }
        } catch (Throwable t) {
            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {
                try {
                    db.endTransaction();
                    db.releaseReference();
                } catch (IllegalStateException closeError) {
                } catch (SQLException closeError) {
                } catch (Exception closeError) {
                }
            }
            // Only throwables that are not Exceptions leave this method.
            throw t;
        }
        return i;
    }

    /**
     * Returns connectivity rows whose timestamps fall within from and to, both ends inclusive
     * (from 100 to 200 includes rows at 100 and 200), oldest first; from greater than to matches
     * nothing and yields an empty list.
     */
    public final ArrayList<ConnectivityEvent> loadConnectivityEvents(long from, long to) {
        ArrayList<ConnectivityEvent> newList = TimedLists.newList();
        try {
            SQLiteDatabase openReadable = openReadable(this.encryptionKey);
            this.database = openReadable;
            if (openReadable != null && openReadable.isOpen()) {
                SQLiteDatabase db = this.database;
                // With no wildcards, LIKE compares whole values, ignoring ASCII case, so rows of
                // type connectivity whose subtype is gps are excluded.
                Cursor query = db.query("event_generic_table", columns, "type LIKE ? AND subtype NOT LIKE ? AND timestamp BETWEEN " + from + " AND " + to, new String[]{"connectivity", "gps"}, null, null, "timestamp ASC");
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop does not run.
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    // Constructor arguments follow the column indexes: type, subtype, direction,
                    // ssid, timestamp, offset.
                    newList.add(new ConnectivityEvent(query.getString(2), query.getString(3), query.getString(5), query.getString(17), query.getLong(4), query.getLong(14)));
                    query.moveToNext();
                }
                query.close();
            }
        } catch (IllegalStateException e) {
            // read errors leave the list as collected so far
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            // Reads use no transaction; this finally block releases the handle whether or not
            // reading failed.
            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {
                try {
                    db.releaseReference();
                } catch (IllegalStateException closeError) {
                } catch (SQLException closeError) {
                } catch (Exception closeError) {
                }
            }
        }
        return newList;
    }
}
