/*
 * Stores UI session records in one table of an encrypted database and tracks their delivery with
 * two flags, sl_queued and sl_sent. insertSession adds rows with both flags 0, and
 * takeUnsentSessions returns every such row and marks it queued. updateSentState then clears
 * queued and sets sent for the start and end ids of each session, while resetSessionsQueued puts
 * rows back to unqueued and unsent so they are taken again. Each operation opens the database
 * writable with the shared password and releases the handle in a finally block. Failures are
 * swallowed and show only as empty lists or zero counts.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.norrilor.serendipity.internal.application.model.ContainerSession;
import com.norrilor.serendipity.internal.servicelayer.serialisable.session.RetrofitSession;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;
import serendipity.TimedLists;

public final class SessionDatabase extends EncryptedDatabaseHelper
{
private static final String SESSION_COL_ID                  = "_id";
private static final String SESSION_COL_SESSION_ID          = "session_id";
private static final String SESSION_COL_ACTIVITY_NAME       = "activity_name";
private static final String SESSION_COL_FRAGMENT_NAME       = "fragment_name";
private static final String SESSION_COL_ACTIVITY_HASH       = "activity_hash";
private static final String SESSION_COL_SESSION_STARTED     = "started";
private static final String SESSION_COL_SESSION_TIMESTAMP   = "timestamp";
private static final String SESSION_COL_SESSION_OFFSET      = "offset";
private static final String SESSION_COL_SL_QUEUED           = "sl_queued";
private static final String SESSION_COL_SL_SENT             = "sl_sent";

/**
 * Raising this sends existing files through onUpgrade, which drops every stored session.
 */
private static final int DB_VERSION = 2;

private static final String DATABASE_SESSION_NAME = "norrilor_session.db";
private static final String SESSION_TABLE         = "norrilor_session_table";

/**
 * Shared by all instances: the first one constructed loads it, and later ones reuse it without
 * asking DatabaseKeyProvider again.
 */
public static String cachedPassword;
/**
 * Handle from the most recent open call; each operation overwrites it, and its finally block and
 * close release it.
 */
public SQLiteDatabase writableDatabase;

/**
 * Query projection; takeUnsentSessions reads cursor indices 1 to 7 in this order, so reordering
 * the array breaks that mapping.
 */
public static final String[]
        columns = new String[]{
        SESSION_COL_ID,
        SESSION_COL_SESSION_ID,
        SESSION_COL_ACTIVITY_NAME,
        SESSION_COL_FRAGMENT_NAME,
        SESSION_COL_ACTIVITY_HASH,
        SESSION_COL_SESSION_STARTED,
        SESSION_COL_SESSION_TIMESTAMP,
        SESSION_COL_SESSION_OFFSET,
        SESSION_COL_SL_QUEUED,
        SESSION_COL_SL_SENT
};
public final String password;

public SessionDatabase(final Context context) {
    super( DB_VERSION, context, DATABASE_SESSION_NAME);
    if ( cachedPassword == null ) {
        // First use: load the password.
        password = cachedPassword = DatabaseKeyProvider.getCredentials(context).first;
    } else {
        // Re-use the cached password.
        password = cachedPassword;
    }
    context.getDatabasePath(DATABASE_SESSION_NAME).getPath();
}

/**
 * Releases the last opened handle rather than closing through the superclass.
 */
@Override
public final void close() {
    // Does nothing if no operation has yet opened the database or it is already closed.
    if ( writableDatabase != null && writableDatabase.isOpen() ) {
        writableDatabase.releaseReference();
    }
}

/**
 * Flags and numeric fields default to 0, so a row inserted without them counts as unqueued and
 * unsent.
 */
@Override
public final void onCreate( final SQLiteDatabase database ) {
    database.execSQL(
            "create table " + SESSION_TABLE + "("
                    + SESSION_COL_ID + " integer primary key autoincrement, "
                    + SESSION_COL_SESSION_ID + " text not null, "
                    + SESSION_COL_ACTIVITY_NAME + " text not null, "
                    + SESSION_COL_FRAGMENT_NAME + " text not null, "
                    + SESSION_COL_ACTIVITY_HASH + " integer default 0, "
                    + SESSION_COL_SESSION_STARTED + " integer default 0, "
                    + SESSION_COL_SESSION_TIMESTAMP + " integer default 0, "
                    + SESSION_COL_SESSION_OFFSET + " integer default 0, "
                    + SESSION_COL_SL_QUEUED + " integer default 0, "
                    + SESSION_COL_SL_SENT + " integer default 0"
                    + ");");
}

/**
 * The table definition repeats the one in onCreate, and the two must stay identical.
 */
@Override
public final void onUpgrade( final SQLiteDatabase database, final int oldVersion, final int newVersion ) {
    // Drops and recreates the table; stored sessions are lost.
    database.execSQL( "DROP TABLE IF EXISTS " + SESSION_TABLE);
    database.execSQL(
            "create table " + SESSION_TABLE + "("
                    + SESSION_COL_ID + " integer primary key autoincrement, "
                    + SESSION_COL_SESSION_ID + " text not null, "
                    + SESSION_COL_ACTIVITY_NAME + " text not null, "
                    + SESSION_COL_FRAGMENT_NAME + " text not null, "
                    + SESSION_COL_ACTIVITY_HASH + " integer default 0, "
                    + SESSION_COL_SESSION_STARTED + " integer default 0, "
                    + SESSION_COL_SESSION_TIMESTAMP + " integer default 0, "
                    + SESSION_COL_SESSION_OFFSET + " integer default 0, "
                    + SESSION_COL_SL_QUEUED + " integer default 0, "
                    + SESSION_COL_SL_SENT + " integer default 0"
                    + ");");
}

/**
 * Adds a session to the database.
 */
public final void insertSession(final ContainerSession session ) {
    System.nanoTime();
    try {
        // openWritable turns the password into a key and reuses the cached database if it is still
        // open and writable.
        writableDatabase = openWritable(password);
        if (writableDatabase.isOpen()) {
            final SQLiteStatement
                    insertStatement = writableDatabase
                    .compileStatement("insert into " + SESSION_TABLE + " " +
                                              "(session_id, activity_name, fragment_name, activity_hash, started, timestamp, offset, sl_queued, sl_sent) " +
                                              "values (?, ?, ?, ?, ?, ?, ?, ?, ?)" );

            insertStatement.bindString( 1, session.getSessionId() );
            insertStatement.bindString( 2, session.getActivityName() );
            insertStatement.bindString( 3, session.getFragmentName() );
            insertStatement.bindLong( 4, session.getActivityHash() );
            // The started flag is stored as 1 or 0; takeUnsentSessions treats only 1 as true.
            insertStatement.bindLong( 5, session.isStarted() ? 1 : 0 );
            insertStatement.bindLong( 6, session.getTimestamp() );
            insertStatement.bindLong( 7, session.getOffset() );
            // New rows start neither queued nor sent, so the next takeUnsentSessions picks them
            // up.
            insertStatement.bindDouble( 8, 0 );
            insertStatement.bindDouble( 9, 0 );

            insertStatement.executeInsert();

            DatabaseUtils.queryNumEntries( writableDatabase, SESSION_TABLE, null, null );
        }
    } catch( final IllegalStateException ise ) {
        // ignored
    } catch ( final SQLException sqle ) {
        // ignored
    } catch ( final Exception e ) {
        // ignored
    } finally {
        // The handle is released after every insert attempt, and any error while releasing is
        // swallowed as well.
        try {
            if ( writableDatabase.isOpen() ) {
                writableDatabase.releaseReference();
            }
        } catch( IllegalStateException ise ) {
            // ignored
        } catch( SQLException sqle ) {
            // ignored
        } catch( final Exception e ) {
            // ignored
        }
    }
}

/**
 * Gets all sessions that are neither queued nor sent and returns them as a list. At the same time,
 * it marks them as queued.
 */
public final ArrayList<ContainerSession> takeUnsentSessions() {
    // Stays empty when the database cannot be opened or the query fails.
    final ArrayList<ContainerSession> result = TimedLists.newList();
    try {
        writableDatabase = openWritable(password);
        if (writableDatabase.isOpen()) {
            // The select and the update below use the same filter inside one transaction, so the
            // rows marked queued are the rows returned.
            writableDatabase.beginTransaction();
            final Cursor cursor = writableDatabase.query(
                    SESSION_TABLE,
                    columns, SESSION_COL_SL_QUEUED + " = " +0 + " AND " + SESSION_COL_SL_SENT + " = "+ 0 , null, null, null, SESSION_COL_SESSION_TIMESTAMP + " ASC"
            );
            // With no matching rows the cursor is already after the last row, so the loop body
            // never runs.
            cursor.moveToFirst();

            while ( !cursor.isAfterLast() ) {
                final ContainerSession container = new ContainerSession();
                // Index 0 is _id and is not copied; indices 1 to 7 follow the columns array.
                container.setSessionId( cursor.getString( 1 ) );
                container.setActivityName( cursor.getString( 2 ) );
                container.setFragmentName( cursor.getString( 3 ) );
                container.setActivityHash( cursor.getInt( 4 ) );
                container.setStarted( cursor.getInt( 5 ) == 1 );
                container.setTimestamp( cursor.getLong( 6 ) );
                container.setOffset( cursor.getLong( 7 ) );
                result.add( container );
                cursor.moveToNext();
            }
            cursor.close();

            ContentValues contentValues = new ContentValues();
            contentValues.put( SESSION_COL_SL_QUEUED, 1 );
            // Marks the rows just read as queued, so a second call returns nothing until their
            // flags are reset.
            writableDatabase.updateWithOnConflict( SESSION_TABLE, contentValues, SESSION_COL_SL_QUEUED + " = " + 0 + " AND " + SESSION_COL_SL_SENT + " = "+ 0 , null, 0 );
            writableDatabase.setTransactionSuccessful();
        }
    } catch ( final IllegalStateException ise) {
        // ignored
    } catch ( final SQLException sqle) {
        // ignored
    } catch ( final Exception e ) {
        // ignored
    } finally {
        try {
            if ( writableDatabase.isOpen() ) {
                // If setTransactionSuccessful was not reached, endTransaction rolls back the
                // queued marking, although rows already added to the result are still returned.
                writableDatabase.endTransaction();
                writableDatabase.releaseReference();
            }
        } catch( final IllegalStateException ise ) {
            // ignored
        } catch( final SQLException sqle ) {
            // ignored
        } catch( final Exception e ) {
            // ignored
        }
    }
    return result;
}

/**
 * Resets the queued and sent flags of the given sessions to 0.
 */
public final int resetSessionsQueued( final ArrayList<ContainerSession> sessions ) {
    // Count of rows changed; it stays 0 when opening fails or an error is swallowed.
    int result = 0;
    System.nanoTime();
    try {
        writableDatabase = openWritable(password);
        if (writableDatabase.isOpen()) {
            writableDatabase.beginTransaction();

            int nSessions = sessions.size();
            // One placeholder per session: three sessions give session_id IN (?,?,?) with their
            // ids bound as arguments, so ids are never spliced into the SQL.
            final String selection = SESSION_COL_SESSION_ID + " IN (" + TextUtils.join("," , Collections.nCopies( nSessions, "?" ) ) + ")";
            final String[] selectionArgs = new String[ nSessions ];
            for( int i = 0; i < nSessions; i++ ) {
                selectionArgs[ i ] = sessions.get( i ).getSessionId();
            }

            final ContentValues contentValues = new ContentValues();
            // Both flags go back to 0, which makes these rows eligible for takeUnsentSessions
            // again.
            contentValues.put( SESSION_COL_SL_QUEUED, 0 );
            contentValues.put( SESSION_COL_SL_SENT, 0 );

            result = writableDatabase.updateWithOnConflict(
                    SESSION_TABLE, contentValues, selection, selectionArgs, 0
            );

            writableDatabase.setTransactionSuccessful();
        }
    } catch ( final IllegalStateException ise ) {
        // ignored
    } catch ( final SQLException sqle ) {
        // ignored
    } catch ( final Exception e ) {
        // ignored
    } finally {
        try {
            if ( writableDatabase.isOpen() ) {
                writableDatabase.endTransaction();
                writableDatabase.releaseReference();
            }
        } catch( final IllegalStateException ise ) {
            // ignored
        } catch( final SQLException sqle ) {
            // ignored
        } catch( final Exception e ) {
            // ignored
        }
    }
    return result;
}

/**
 * Update Sent state
 */
public final int updateSentState( final ArrayList<RetrofitSession> sessions, final boolean sent ) {
    System.nanoTime();
    int result = 0;
    try {
        writableDatabase = openWritable(password);
        if (writableDatabase.isOpen()) {
            writableDatabase.beginTransaction();

            final List<String> fullSessionIds = new ArrayList<>();

            for ( final RetrofitSession session : sessions ) {
                // Each RetrofitSession contributes its start and end ids, both matched against
                // session_id, so two sessions give IN (?,?,?,?).
                fullSessionIds.add( session.getSessionIdStart() );
                fullSessionIds.add( session.getSessionIdEnd() );
            }

            final int nFullSessionIds = fullSessionIds.size();

            final String selection =
                    SESSION_COL_SESSION_ID + " IN (" + TextUtils.join("," , Collections.nCopies( nFullSessionIds, "?" ) ) + ")";

            final String[] selectionArgs = new String[ nFullSessionIds ];
            for ( int i = 0; i < nFullSessionIds; i++ ) {
                selectionArgs[ i ] = fullSessionIds.get( i );
            }

            final ContentValues contentValues = new ContentValues();
            contentValues.put( SESSION_COL_SL_QUEUED, 0 );
            // With sent true the rows leave the unsent pool for good; with sent false both flags
            // become 0 and the rows are taken again.
            contentValues.put( SESSION_COL_SL_SENT, sent ? 1 : 0 );

            // Returns the number of rows changed, which stays 0 if any step fails.
            result = writableDatabase.updateWithOnConflict(
                    SESSION_TABLE, contentValues, selection, selectionArgs, SQLiteDatabase.CONFLICT_NONE
            );
            writableDatabase.setTransactionSuccessful();
        }
    } catch ( final IllegalStateException ise ) {
        // ignored
    } catch ( final SQLException sqle ) {
        // ignored
    } catch ( final Exception e ) {
        // ignored
    } finally {
        try {
            if ( writableDatabase.isOpen() ) {
                writableDatabase.endTransaction();
                writableDatabase.releaseReference();
            }
        } catch( final IllegalStateException ise ) {
            // ignored
        } catch( final SQLException sqle ) {
            // ignored
        } catch( final Exception e ) {
            // ignored
        }
    }
    return result;
}
}
