/*
 * Stores container states in one encrypted table and moves them through a queue cycle.
 * insertStates adds rows with both flags at 0, loadPendingStates reads those rows and flags them
 * queued, and updateSentStatus clears the queued flag by state id and sets the sent flag from the
 * outcome. Each call reopens the writable database into the shared database3 field with the cached
 * identifier, works inside one transaction, then ends it and releases the reference in finally.
 * Exceptions are swallowed, so callers see an empty or partial list, or 0, rather than an error.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.norrilor.serendipity.internal.application.model.ContainerState;
import com.norrilor.serendipity.internal.servicelayer.serialisable.session.RetrofitState;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.Timing;
import serendipity.TimedLists;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public final class StateDatabase extends EncryptedDatabaseHelper {
    public final String identifier;
    public SQLiteDatabase database3;
    /**
     * Cursor indexes in loadPendingStates follow this order: 1 is state_id through 6 is offset;
     * _id and the two flags are selected but not read.
     */
    public static final String[] columns = {"_id", "state_id", "type", "state", "meta", "timestamp", "offset", "sl_queued", "sl_sent"};
    /**
     * Static, so the first instance in a process fetches the identifier and every later instance
     * reuses it.
     */
    public static String cachedIdentifier;

    @Override
    public final void onCreate(SQLiteDatabase db) {
        int sampling = Timing.level;
        // The flags default to 0, so a row inserted without them counts as pending.
        db.execSQL("create table norrilor_state_table(_id integer primary key autoincrement, state_id text not null, type text not null, state integer default 0, meta text not null, timestamp integer default 0, offset integer default 0, sl_queued integer default 0, sl_sent integer default 0);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int sampling = Timing.level;
        // An upgrade drops the table, so all stored states are discarded before it is recreated.
        db.execSQL("DROP TABLE IF EXISTS norrilor_state_table");
        this.onCreate(db);
    }

    public StateDatabase(Context context) {
        super(1, context, "norrilor_state.db");
        int sampling = Timing.level;
        // For example, the first construction calls getCredentials and keeps element first of its
        // result; a second construction reads cachedIdentifier without that call.
        if (StateDatabase.cachedIdentifier == null) {
            identifier = DatabaseKeyProvider.getCredentials(context).first;
            StateDatabase.cachedIdentifier = identifier;
        } else {
            identifier = StateDatabase.cachedIdentifier;
        }
        context.getDatabasePath("norrilor_state.db").getPath();
    }

    @Override
    public final void close() {
        int sampling = Timing.level;
        // Only an open handle has its reference released; otherwise close does nothing.
        if (database3 != null && database3.isOpen()) {
            database3.releaseReference();
        }
    }

    // Reads all states not yet queued or sent and marks them as queued.
    public final ArrayList loadPendingStates() {
        int sampling = Timing.level;
        final ArrayList<RetrofitState> loadedStates = TimedLists.newList();
        try {
            database3 = openWritable(identifier);
            if (database3.isOpen()) {
                database3.beginTransaction();
                // The later update uses the same selection inside the same transaction, so the
                // rows marked queued are the ones read here.
                final Cursor query = database3.query("norrilor_state_table", StateDatabase.columns, "sl_queued = 0 AND sl_sent = 0", null, null, null, null);
                for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
                    final ContainerState containerState = new ContainerState();
                    containerState.setStateId(query.getString(1));
                    containerState.setType(query.getString(2));
                    // Only a stored 1 maps to true; any other value gives false.
                    containerState.setState(query.getInt(3) == 1);
                    containerState.setMeta(query.getString(4));
                    containerState.setTimestamp(query.getLong(5));
                    containerState.setOffset(query.getLong(6));
                    loadedStates.add(new RetrofitState(containerState));
                }
                query.close();
                final ContentValues contentValues = new ContentValues();
                contentValues.put("sl_queued", 1);
                // Conflict algorithm 0 is CONFLICT_NONE in the Android SQLite API.
                database3.updateWithOnConflict("norrilor_state_table", contentValues, "sl_queued = 0 AND sl_sent = 0", null, 0);
                database3.setTransactionSuccessful();
            }
        } catch (final IllegalStateException ex) {} catch (final SQLException ex2) {} catch (final Exception ex3) {} finally {
            try {
                // endTransaction commits only when the transaction was marked successful;
                // otherwise it rolls back.
                if (database3.isOpen()) {
                    database3.endTransaction();
                    database3.releaseReference();
                }
            } catch (final IllegalStateException ex4) {} catch (final SQLException ex5) {} catch (final Exception ex6) {}
        }
        return loadedStates;
    }

    /**
     * With b true the matching rows become sent; with b false both flags return to 0, so the next
     * loadPendingStates picks them up again. Returns the number of rows changed, or 0 on failure.
     */
    public final int updateSentStatus(final ArrayList list, final boolean b) {
        int sampling = Timing.level;
        System.nanoTime();
        int update = 0;
        try {
            database3 = this.openWritable(identifier);
            if (database3.isOpen()) {
                database3.beginTransaction();
                final int size = list.size();
                // For three items this builds "?,?,?", giving the selection "state_id IN (?,?,?)",
                // with one bound argument per placeholder.
                final String join = TextUtils.join(",", Collections.nCopies(size, "?"));
                final String string = "state_id IN (" + join + ")";
                final String[] array = new String[size];
                for (int i = 0; i < size; ++i) {
                    // Each element must be a RetrofitState; otherwise the cast fails, the
                    // exception is swallowed and 0 is returned.
                    array[i] = ((RetrofitState) list.get(i)).getStateId();
                }
                final ContentValues contentValues = new ContentValues();
                contentValues.put("sl_queued", 0);
                contentValues.put("sl_sent", b ? 1 : 0);
                // Every row whose state_id matches a listed id is updated, so repeated ids in the
                // table are all changed.
                update = database3.updateWithOnConflict("norrilor_state_table", contentValues, string, array, 0);
                database3.setTransactionSuccessful();
            }
        } catch (final IllegalStateException ex) {
        } catch (final SQLException ex2) {
        } catch (final Exception ex3) {
        } finally {
            try {
                if (database3.isOpen()) {
                    database3.endTransaction();
                    database3.releaseReference();
                }
            } catch (final IllegalStateException ex4) {
            } catch (final SQLException ex5) {
            } catch (final Exception ex6) {
            }
        }
        return update;
    }

    /**
     * Returns the table's total row count after the insert, not how many rows were added, or 0 on
     * failure.
     */
    public final long insertStates(final List<ContainerState> list) {
        int sampling = Timing.level;
        System.nanoTime();
        long numEntries = 0L;
        try {
            database3 = openWritable(identifier);
            if (database3.isOpen()) {
                database3.beginTransaction();
                // Compiled once and rebound for each item; clearBindings resets the bound values
                // between rows.
                final SQLiteStatement compileStatement = database3.compileStatement("insert into norrilor_state_table (state_id, type, state, meta, timestamp, offset, sl_queued, sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?)");
                // A failure on any item leaves the transaction unmarked, so none of this list is
                // kept.
                for (final ContainerState containerState : list) {
                    compileStatement.bindString(1, containerState.getStateId());
                    compileStatement.bindString(2, containerState.getType());
                    compileStatement.bindLong(3, containerState.isState() ? 1L : 0L);
                    compileStatement.bindString(4, containerState.getMeta());
                    compileStatement.bindLong(5, containerState.getTimestamp());
                    compileStatement.bindLong(6, containerState.getOffset());
                    // Both flags are bound as 0, so new rows are pending for loadPendingStates.
                    compileStatement.bindDouble(7, 0.0);
                    compileStatement.bindDouble(8, 0.0);
                    compileStatement.executeInsert();
                    compileStatement.clearBindings();
                }
                database3.setTransactionSuccessful();
                // The count runs before endTransaction commits, inside the same transaction, so it
                // includes this call's rows.
                numEntries = DatabaseUtils.queryNumEntries(database3, "norrilor_state_table", null, null);
            }
        } catch (final IllegalStateException ex) {
        } catch (final SQLException ex2) {
        } catch (final Exception ex3) {
        } finally {
            try {
                if (database3.isOpen()) {
                    database3.endTransaction();
                    database3.releaseReference();
                }
            } catch (final IllegalStateException ex4) {
            } catch (final SQLException ex5) {
            } catch (final Exception ex6) {
            }
        }
        return numEntries;
    }
}
