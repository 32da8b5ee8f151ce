/*
 * Keeps analytics events as rows in an SQLCipher database, one row per event with its analytics
 * id, serialised JSON text, timestamp, offset and two flags, queued and sent. Events enter through
 * insert with both flags at 0. dequeueAll hands out every row with both flags at 0 as
 * AnalyticsModel objects and marks them queued. markSent then clears queued and sets sent from the
 * delivery result. deleteOlderThan and deleteAll prune rows. Each operation gets the database from
 * openWritable(storageName), stores it in the shared database field, and releases that reference
 * in its finally block. Each operation swallows exceptions and returns its default result instead.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.AnalyticsModel;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;
import com.google.gson.Gson;

import events.AnalyticsEvent2;
import serendipity.TimedLists;

import java.util.ArrayList;
import java.util.Collections;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Stores serialised analytics records in an SQLCipher database.
 */

public final class AnalyticsDatabase extends EncryptedDatabaseHelper {
    /**
     * onUpgrade drops the table, so raising this number discards every stored row when the app
     * next opens the database.
     */
    private static final int ANALYTICS_DB_VERSION = 1;
    private static final String ANALYTICS_DB_NAME = "analytics_serialised.db";
    private static final String ANALYTICS_TABLE_NAME = "analytics_serialised_table";
    private static final String ANALYTICS_TABLE_COLUMN_PRIMARY_KEY = "_id";
    private static final String ANALYTICS_TABLE_COLUMN_USER_REFERENCE = "analytics_id";
    private static final String ANALYTICS_TABLE_COLUMN_SERIALISED = "serialised";
    private static final String ANALYTICS_TABLE_COLUMN_TIMESTAMP = "timestamp";
    private static final String ANALYTICS_TABLE_COLUMN_OFFSET = "offset";
    private static final String ANALYTICS_TABLE_COLUMN_QUEUED = "sl_queued";
    private static final String ANALYTICS_TABLE_COLUMN_SENT = "sl_sent";

    /**
     * Every instance copies the static sharedStorageName, so all instances pass the same value to
     * openWritable.
     */
    public final String storageName;
    /**
     * Each operation overwrites this field, and close() acts on whichever database the last
     * operation stored here.
     */
    public SQLiteDatabase database;
    /**
     * The first constructor call fills this from the DatabaseKeyProvider credentials, and later
     * instances reuse it without reading the credentials again.
     */
    public static String sharedStorageName;

    public AnalyticsDatabase(Context context) {
        super(
            ANALYTICS_DB_VERSION,
            context,
            ANALYTICS_DB_NAME
        );
        if (sharedStorageName == null) {
            sharedStorageName = DatabaseKeyProvider.getCredentials(context).first;
        }
        storageName = sharedStorageName;
        context.getDatabasePath(ANALYTICS_DB_NAME).getPath();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Both flags and the timestamp and offset default to 0, and the autoincrement key keeps
        // ids unique, while analytics_id itself has no uniqueness constraint.
        String ANALYTICS_TABLE_CREATE = "create table " + ANALYTICS_TABLE_NAME + "(" +
            ANALYTICS_TABLE_COLUMN_PRIMARY_KEY + " integer primary key autoincrement, " +
            ANALYTICS_TABLE_COLUMN_USER_REFERENCE + " text not null, " +
            ANALYTICS_TABLE_COLUMN_SERIALISED + " text not null, " +
            ANALYTICS_TABLE_COLUMN_TIMESTAMP + " integer default 0, " +
            ANALYTICS_TABLE_COLUMN_OFFSET + " integer default 0, " +
            ANALYTICS_TABLE_COLUMN_QUEUED + " integer default 0, " +
            ANALYTICS_TABLE_COLUMN_SENT + " integer default 0);";
        db.execSQL(ANALYTICS_TABLE_CREATE);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped whatever oldVersion and newVersion are, and then rebuilt with the
        // same schema as onCreate, so the two definitions must be kept in step.
        final String DROP_ANALYTICS_TABLE = "DROP TABLE IF EXISTS " + ANALYTICS_TABLE_NAME;
        db.execSQL(DROP_ANALYTICS_TABLE);
        String ANALYTICS_TABLE_CREATE = "create table " + ANALYTICS_TABLE_NAME + "(" +
            ANALYTICS_TABLE_COLUMN_PRIMARY_KEY + " integer primary key autoincrement, " +
            ANALYTICS_TABLE_COLUMN_USER_REFERENCE + " text not null, " +
            ANALYTICS_TABLE_COLUMN_SERIALISED + " text not null, " +
            ANALYTICS_TABLE_COLUMN_TIMESTAMP + " integer default 0, " +
            ANALYTICS_TABLE_COLUMN_OFFSET + " integer default 0, " +
            ANALYTICS_TABLE_COLUMN_QUEUED + " integer default 0, " +
            ANALYTICS_TABLE_COLUMN_SENT + " integer default 0);";

        db.execSQL(ANALYTICS_TABLE_CREATE);
    }

    /**
     * dequeueAll reads cursor positions 1 and 2 as analytics_id and serialised, so reordering this
     * array would break deserialisation.
     */
    public static final String[] columns = {
        ANALYTICS_TABLE_COLUMN_PRIMARY_KEY,
        ANALYTICS_TABLE_COLUMN_USER_REFERENCE,
        ANALYTICS_TABLE_COLUMN_SERIALISED,
        ANALYTICS_TABLE_COLUMN_TIMESTAMP,
        ANALYTICS_TABLE_COLUMN_OFFSET,
        ANALYTICS_TABLE_COLUMN_QUEUED,
        ANALYTICS_TABLE_COLUMN_SENT
    };

    /**
     * Returns the table's total row count after the insert, not the new row id. For example, with
     * 3 rows already stored, a successful insert returns 4. Any failure returns 0, even if the
     * insert itself went through before the failure.
     */
    public final long insert(AnalyticsEvent2 analyticsEvent) {
        System.nanoTime();
        long numberOfRecords = 0L;
        try {
            database = openWritable(storageName);
            if (database.isOpen()) {
                String sql = "insert into " + ANALYTICS_TABLE_NAME + " (" +
                    ANALYTICS_TABLE_COLUMN_USER_REFERENCE + ", " +
                    ANALYTICS_TABLE_COLUMN_SERIALISED + ", " +
                    ANALYTICS_TABLE_COLUMN_TIMESTAMP + ", " +
                    ANALYTICS_TABLE_COLUMN_OFFSET + ", " +
                    ANALYTICS_TABLE_COLUMN_QUEUED + ", " +
                    ANALYTICS_TABLE_COLUMN_SENT + ") values (?, ?, ?, ?, ?, ?)";
                SQLiteStatement statement = database.compileStatement(sql);
                statement.bindString(1, analyticsEvent.analyticsId);
                statement.bindString(2, analyticsEvent.serialised);
                statement.bindLong(3, analyticsEvent.timestamp);
                statement.bindLong(4, analyticsEvent.offset);
                // A 0.0 bound into an integer-affinity column is stored as integer 0, so the "= 0"
                // filters in dequeueAll match new rows.
                statement.bindDouble(5, 0);
                statement.bindDouble(6, 0);
                statement.executeInsert();

                numberOfRecords = DatabaseUtils.queryNumEntries(database, ANALYTICS_TABLE_NAME, null, null);
            }
        } catch (IllegalStateException exception) {

        } catch (SQLException exception) {

        } catch (Exception e) {

        } finally {
            try {
                // The inner catches keep a failure during release from escaping, so the computed
                // count is still returned.
                if (database.isOpen()) {
                    database.releaseReference();
                }
            } catch (IllegalStateException exception) {
            } catch (SQLException exception) {
            } catch (Exception e) {
            }
        }

        return numberOfRecords;
    }

    @Override
    public final void close() {
        // This releases the reference of whichever database the most recent operation stored in
        // the field, if it is still open.
        if (database != null && database.isOpen()) {
            database.releaseReference();
        }
    }

    // Returns all records not yet queued or sent and marks them as queued.
    public final ArrayList dequeueAll() {
        ArrayList<AnalyticsModel> analyticsModels = TimedLists.newList();

        try {
            database = openWritable(storageName);
            if (database.isOpen()) {
                // The read and the queued-flag update share one transaction, so they commit or
                // roll back together.
                database.beginTransaction();
                Cursor cursor = database.query(
                    ANALYTICS_TABLE_NAME,
                    columns,
                    ANALYTICS_TABLE_COLUMN_QUEUED + " = 0 AND " + ANALYTICS_TABLE_COLUMN_SENT + " = 0",
                    null,
                    null, null, null);
                Gson gson = new Gson();
                // On an empty cursor, moveToFirst fails and isAfterLast is already true, so the
                // loop is skipped and an empty list is returned.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    // The serialised column holds an AnalyticsModel as JSON, and the analytics id
                    // is then taken from its own column rather than from the JSON.
                    AnalyticsModel model = gson.fromJson(cursor.getString(2), AnalyticsModel.class);
                    model.setAnalyticsId(cursor.getString(1));
                    analyticsModels.add(model);
                }
                cursor.close();

                ContentValues values = new ContentValues();
                values.put(ANALYTICS_TABLE_COLUMN_QUEUED, 1);
                // The update uses the same condition as the query, turning queued to 1 so that
                // these rows are not returned again until markSent resets the flag.
                database.updateWithOnConflict(
                    ANALYTICS_TABLE_NAME,
                    values,
                    ANALYTICS_TABLE_COLUMN_QUEUED + " = 0 AND " + ANALYTICS_TABLE_COLUMN_SENT + " = 0",
                    null,
                    SQLiteDatabase.CONFLICT_NONE
                );
                database.setTransactionSuccessful();
            }
        } catch (IllegalStateException exception) {
            analyticsModels.clear();
        } catch (SQLException exception) {
            analyticsModels.clear();
        } catch (Exception exception) {
            analyticsModels.clear();
        } finally {
            try {
                if (database.isOpen()) {
                    // If an exception skipped setTransactionSuccessful, ending the transaction
                    // rolls back the queued flags. The list is cleared on such a failure, and
                    // those rows stay eligible for the next dequeue.
                    database.endTransaction();
                    database.releaseReference();
                }
            } catch (IllegalStateException exception) {
            } catch (SQLException exception) {
            } catch (Exception exception) {
            }
        }

        return analyticsModels;
    }

    // Clears the queued flag of the given records and sets their sent flag to the result.
    public final int markSent(ArrayList models, boolean result) {
        System.nanoTime();
        int impactedRows = 0;
        try {
            database = openWritable(storageName);
            if (database.isOpen()) {
                database.beginTransaction();
                // SQLite takes at most 999 arguments in one statement, so a larger batch is updated
                // 999 models at a time, all in this one transaction.
                for (int from = 0; from < models.size(); from += 999) {
                    // For example, 2,100 models give three batches of 999, 999 and 102 ids.
                    int vars = Math.min(999, models.size() - from);
                    // For vars = 3, this builds "analytics_id IN (?,?,?)", with each id bound as
                    // an argument rather than pasted into the SQL.
                    String whereClause = ANALYTICS_TABLE_COLUMN_USER_REFERENCE +
                        " IN (" +
                        TextUtils.join(",", Collections.nCopies(vars, "?")) +
                        ")";
                    String whereArgs[] = new String[vars];
                    for (int i = 0; i < vars; i++) {
                        // Each element must be an AnalyticsModel. Any other type throws
                        // ClassCastException, which the outer catches absorb before the
                        // transaction is committed.
                        whereArgs[i] = ((AnalyticsModel) models.get(from + i)).getAnalyticsId();
                    }
                    ContentValues values = new ContentValues();
                    values.put(ANALYTICS_TABLE_COLUMN_QUEUED, 0);
                    // With result true, rows get sent = 1 and drop out of dequeueAll for good.
                    // With result false, both flags return to 0, so the rows are dequeued again
                    // next time.
                    values.put(ANALYTICS_TABLE_COLUMN_SENT, result ? 1 : 0);
                    // The count adds up matching rows, not models, so several rows sharing one
                    // analytics id each count once. An empty list runs no batch and returns 0.
                    impactedRows += database.updateWithOnConflict(
                        ANALYTICS_TABLE_NAME,
                        values,
                        whereClause,
                        whereArgs,
                        SQLiteDatabase.CONFLICT_NONE
                    );
                }
                database.setTransactionSuccessful();
            }
        } catch (IllegalStateException exception) {
        } catch (SQLException exception) {
        } catch (Exception exception) {
        } finally {
            try {
                if (database.isOpen()) {
                    // Without setTransactionSuccessful, this rolls back every batch together, and
                    // no row is left half-updated.
                    database.endTransaction();
                    database.releaseReference();
                }
            } catch (IllegalStateException exception) {
            } catch (SQLException exception) {
            } catch (Exception exception) {
            }
        }

        return impactedRows;
    }

    public final boolean deleteAll() {
        try {
            database = openWritable(storageName);
            if (database.isOpen()) {
                database.delete(ANALYTICS_TABLE_NAME, null, null);
                // The finally block still releases the reference after this return value is set.
                // Any failure or a closed database yields false.
                return true;
            }
        } catch (IllegalStateException exception) {
        } catch (SQLException exception) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.releaseReference();
                }
            } catch (IllegalStateException exception) {
            } catch (SQLException exception) {
            } catch (Exception e) {
            }
        }

        return false;
    }

    public final int deleteOlderThan(long timestamp) {
        int noOfRowsDeleted = 0;
        System.nanoTime();
        try {
            database = openWritable(storageName);
            if (database.isOpen()) {
                database.beginTransaction();
                // The long is written into the SQL as a literal, and the comparison is strict. For
                // example, 1000 deletes a row stamped 999 but keeps one stamped 1000.
                String whereClause = ANALYTICS_TABLE_COLUMN_TIMESTAMP + " < " + timestamp;
                noOfRowsDeleted = database.delete(ANALYTICS_TABLE_NAME, whereClause, null);
                // If the delete throws, this is skipped and endTransaction rolls back, and the
                // method returns 0.
                database.setTransactionSuccessful();
            }
        } catch (IllegalStateException exception) {
        } catch (SQLException exception) {
        } catch (Exception exception) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    database.releaseReference();
                }
            } catch (IllegalStateException exception) {
            } catch (SQLException exception) {
            } catch (Exception exception) {
            }
        }

        return noOfRowsDeleted;
    }
}
