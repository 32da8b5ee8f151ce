/*
 * Buffers location fixes in an encrypted SQLCipher table until the location processor reads them.
 * countDue stores a batch and reports how many unprocessed fixes are due, getLocations hands out
 * every unprocessed fix and marks it processed in the same transaction, and deleteOlderThan trims
 * by timestamp. Each method opens the writable database with the shared key into the db field and
 * gives its reference back in release, so calls on one instance should not overlap.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.location.Location;

import com.norrilor.serendipity.internal.modules.location.model.ContainerLocation;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * The location fixes the receivers hand over, kept until the location processor has walked them
 * (rows are then marked processed and stay for the clustering window).
 */
public final class LocationDatabase extends EncryptedDatabaseHelper {

    /**
     * Static, so the key is fetched from the credentials provider only for the first instance in a
     * process and reused by every later one.
     */
    public static String cachedKey;
    /**
     * getLocations reads values by position, 1 for latitude through 5 for offset, so those indices
     * follow the order of this array.
     */
    public static final String[] columns = {"_id", "latitude", "longitude", "accuracy", "timestamp", "offset", "processed"};
    public final String databaseKey;
    public SQLiteDatabase db;

    public LocationDatabase(Context context) {
        // Schema version 1; any version change goes through onUpgrade, which drops the table and
        // every stored fix.
        super(1, context, "location_cvc.db");
        if (cachedKey == null) {
            cachedKey = DatabaseKeyProvider.getCredentials(context).first;
        }
        databaseKey = cachedKey;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("create table location_cvc_table(_id integer primary key autoincrement, latitude real not null, longitude real not null, accuracy real default 0, timestamp integer default 0, offset integer default 0, processed integer default 0);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS location_cvc_table");
        onCreate(database);
    }

    @Override
    public void close() {
        if (db != null && db.isOpen()) {
            db.releaseReference();
        }
    }

    /**
     * Stores the given fixes with the current zone offset and returns how many stored fixes, up to
     * the given time, wait for processing; 0 on a database failure.
     */
    public long countDue(List<Location> locations, long now, long offset) {
        long count = 0L;
        try {
            db = openWritable(databaseKey);
            if (db.isOpen()) {
                db.beginTransaction();
                try {
                    // Compiled once per batch and rebound for each fix; clearBindings keeps one
                    // fix's values from carrying over to the next. Every fix in one call gets the
                    // same offset.
                    SQLiteStatement statement = db.compileStatement(
                        "insert into location_cvc_table (latitude, longitude, accuracy, timestamp, offset, processed) values (?, ?, ?, ?, ?, 0)");
                    for (Location location : locations) {
                        statement.bindDouble(1, location.getLatitude());
                        statement.bindDouble(2, location.getLongitude());
                        statement.bindDouble(3, location.getAccuracy());
                        statement.bindLong(4, location.getTime());
                        statement.bindLong(5, offset);
                        statement.executeInsert();
                        statement.clearBindings();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    // Without setTransactionSuccessful, a failed insert rolls the whole batch
                    // back; the exception is then caught and the method returns 0.
                    db.endTransaction();
                }
                // Counted after the commit, so the new fixes take part: with one unprocessed fix
                // at 50 and new fixes at 100, 200 and 300, now = 250 gives 3.
                count = DatabaseUtils.queryNumEntries(db, "location_cvc_table", "processed = 0 AND timestamp <= ?",
                    new String[] {Long.toString(now)});
            }
        } catch (SQLException e) {
        } catch (IllegalStateException e) {
        } finally {
            release();
        }
        return count;
    }

    /** The fixes not yet processed, oldest first; they are marked processed as they are handed out. */
    public ArrayList<ContainerLocation> getLocations() {
        ArrayList<ContainerLocation> locations = new ArrayList<>();
        try {
            db = openWritable(databaseKey);
            if (db.isOpen()) {
                db.beginTransaction();
                try {
                    // Ties on timestamp fall back to insertion order through _id.
                    Cursor cursor = db.query("location_cvc_table", columns, "processed = 0", null, null, null, "timestamp ASC, _id ASC");
                    while (cursor.moveToNext()) {
                        locations.add(new ContainerLocation(cursor.getDouble(1), cursor.getDouble(2), cursor.getFloat(3),
                            cursor.getLong(4), cursor.getLong(5)));
                    }
                    cursor.close();
                    ContentValues values = new ContentValues();
                    values.put("processed", 1);
                    // Runs in the same transaction as the query and with the same filter, so the
                    // rows marked are the ones just read, and a failure before the commit leaves
                    // them unprocessed for the next call.
                    db.update("location_cvc_table", values, "processed = 0", null);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (SQLException e) {
        } catch (IllegalStateException e) {
        } finally {
            release();
        }
        return locations;
    }

    /** Drops the fixes taken before the cutoff; returns how many. */
    public int deleteOlderThan(long cutoff) {
        int deleted = 0;
        try {
            db = openWritable(databaseKey);
            if (db.isOpen()) {
                // Strictly older: a fix stamped exactly at the cutoff stays, and processed and
                // unprocessed rows are treated alike.
                deleted = db.delete("location_cvc_table", "timestamp < ?", new String[] {Long.toString(cutoff)});
            }
        } catch (SQLException e) {
        } catch (IllegalStateException e) {
        } finally {
            release();
        }
        return deleted;
    }

    /**
     * Gives back the reference taken by openWritable; any error here is ignored so it can't
     * replace the result or exception of the finally block it runs in.
     */
    private void release() {
        try {
            if (db != null && db.isOpen()) {
                db.releaseReference();
            }
        } catch (Exception e) {
        }
    }
}
