/*
 * Keeps journey events in an encrypted SQLCipher table, opened with a key fetched once from
 * DatabaseKeyProvider and cached in a static field. insertEvents writes a batch inside one
 * transaction, giving each row a fresh random UUID as event_id, and deleteEventsBefore removes
 * rows older than a cutoff. Both methods open a writable handle into the shared database6 field,
 * then end the transaction and release that handle in their finally blocks. close releases the
 * same field if it is still open. onCreate builds the schema, and onUpgrade rebuilds it.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.SQLException;

import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;
import com.norrilor.serendipity.internal.storage.model.JourneyEvent;

import java.util.ArrayList;
import java.util.UUID;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public final class JourneyEventDatabase extends EncryptedDatabaseHelper {

    // Database key, loaded once and shared by all instances
    public static String cachedPassword;
    /**
     * Lists the columns in the same order as the table built in onCreate, with _id first.
     */
    public static final String[] columnNames = {"_id", "event_id", "type", "subtype", "timestamp", "poi_id", "direction", "geohash", "offset", "sl_queued", "sl_sent"};
    /**
     * Copied from cachedPassword at construction, so every instance in a process uses the first
     * key fetched, and it is passed to openWritable on each operation.
     */
    public final String password;

    public JourneyEventDatabase(final Context context) {
        super(1, context, "journey_event.db");

        // Only the first construction calls the provider, and the first element of the returned
        // pair is used as the key.
        if (cachedPassword == null) {
            cachedPassword = DatabaseKeyProvider.getCredentials(context).first;
        }
        this.password = cachedPassword;
        context.getDatabasePath("journey_event.db").getPath();
    }

    /**
     * Holds the handle most recently opened by insertEvents or deleteEventsBefore, and close
     * releases that handle.
     */
    public SQLiteDatabase database6;

    @Override
    public final void onCreate(final SQLiteDatabase database) {
        String creationQuery = "create table journey_event_table(_id integer primary key autoincrement, event_id text not null, type text not null, subtype text not null, timestamp integer default 0, poi_id text not null, direction text not null, geohash text not null, offset integer default 0, sl_queued integer default 0, sl_sent integer default 0);";
        database.execSQL(creationQuery);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Any version change drops every stored row before the identical schema is recreated.
        database.execSQL("DROP TABLE IF EXISTS journey_event_table");
        String query = "create table journey_event_table(_id integer primary key autoincrement, event_id text not null, type text not null, subtype text not null, timestamp integer default 0, poi_id text not null, direction text not null, geohash text not null, offset integer default 0, sl_queued integer default 0, sl_sent integer default 0);";
        database.execSQL(query);
    }

    @Override
    public final void close() {
        if (database6 != null && database6.isOpen()) {
            database6.releaseReference();
        }
    }

    public final void insertEvents(final ArrayList<JourneyEvent> journeyEvents) {
        long startTime = System.nanoTime();
        try {
            database6 = openWritable(this.password);
            if (database6.isOpen()) {
                database6.beginTransaction();
                SQLiteStatement insert = database6.compileStatement("insert into journey_event_table (event_id, type, subtype, timestamp, poi_id, direction, geohash, offset, sl_queued, sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                for (JourneyEvent event : journeyEvents) {
                    // A random UUID is drawn for each row, so inserting the same JourneyEvent
                    // twice yields two rows with different event_id values.
                    insert.bindString(1, UUID.randomUUID().toString());
                    insert.bindString(2, event.getType());
                    insert.bindString(3, event.getSubtype());
                    insert.bindLong(4, event.getTimestamp());
                    // Each binding names its parameter index, so the call order does not matter;
                    // per the insert column list, index 8 is offset and index 5 is poi_id.
                    insert.bindLong(8, event.getOffset());
                    insert.bindString(6, event.getDirection());
                    insert.bindString(7, event.getGeohash());
                    insert.bindString(5, event.getPoi_id());
                    // sl_queued and sl_sent both start at zero for each new row.
                    insert.bindDouble(9, 0.0d);
                    insert.bindDouble(10, 0.0d);
                    insert.executeInsert();
                    // Clearing the bindings keeps any value from carrying over to the next event.
                    insert.clearBindings();

                }
                // Marks the batch for commit; if an insert throws before this line, endTransaction
                // in finally rolls back the whole batch, so a failure on the third of five events
                // leaves none stored.
                database6.setTransactionSuccessful();
            }
        } catch (IllegalStateException sqlEx) {
        } catch (SQLException sqlEx) {
        } catch (Exception sqlEx) {
        } finally {
            try {
                // All exceptions are caught and dropped here and above, so callers of either
                // method receive no exception.
                if (database6.isOpen()) {
                    database6.endTransaction();
                    database6.releaseReference();
                }
            } catch (IllegalStateException sqlEx) {
            } catch (SQLException sqlEx) {
            } catch (Exception sqlEx) {
            }
        }
    }

    public final void deleteEventsBefore(long startTime) {
        long startTime2 = System.nanoTime();
        try {
            // This method opens its own writable handle, as insertEvents does.
            database6 = openWritable(this.password);
            if (database6.isOpen()) {
                database6.beginTransaction();
                // The comparison is strict, so a cutoff of 1000 removes a row stamped 999 but
                // keeps one stamped 1000; the cutoff is in whatever units getTimestamp supplied at
                // insert.
                database6.delete("journey_event_table", "timestamp < ?", new String[]{Long.toString(startTime)});
                database6.setTransactionSuccessful();
            }
        } catch (IllegalStateException sqlEx) {
        } catch (SQLException sqlEx) {
        } catch (Exception sqlEx) {
        } finally {
            try {
                // Ending the transaction without a prior setTransactionSuccessful discards the
                // delete.
                if (database6.isOpen()) {
                    database6.endTransaction();
                    database6.releaseReference();
                }
            } catch (IllegalStateException sqlEx) {
            } catch (SQLException sqlEx) {
            } catch (Exception sqlEx) {
            }
        }
    }
}
