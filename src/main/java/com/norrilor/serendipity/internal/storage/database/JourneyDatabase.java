/*
 * Stores journeys in an encrypted SQLite table and moves each row through an upload cycle tracked
 * by two flag columns. insertJourneys adds rows with both flags at 0, takeQueued reads every such
 * row and flags it queued, and updateSentStatus clears the queued flag and records whether the
 * upload succeeded, so unsent rows become eligible again. deleteOlderThan and countBetween filter
 * on the start timestamp. Each data method opens the database into the shared db field, swallows
 * any exception and releases that reference in its finally block.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import serendipity.TimedLists;
import com.norrilor.serendipity.internal.journey.Journey;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;
import com.google.gson.Gson;

import app.analytics.DateUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

import app.support.DateConverter;

public final class JourneyDatabase extends EncryptedDatabaseHelper {
    /**
     * Reassigned by each data method on entry and released in its finally block; close releases
     * whichever handle was stored last.
     */
    public SQLiteDatabase db;

    /**
     * Static, so the key fetched by the first instance is reused by all later instances in the
     * process.
     */
    public static String cachedKey = null;
    public final String databaseKey;

    /**
     * Projection for takeQueued; its positions are the indexes read there, e.g. 1 is journey_id, 2
     * and 3 the timestamps, 5 the type and 6 the serialized legs.
     */
    public static final String[] COLUMNS = new String[]{
            "_id",
            "journey_id",
            "start_timestamp",
            "end_timestamp",
            "offset",
            "journey_type",
            "journey_legs",
            "sl_queued",
            "sl_sent"
    };

    public JourneyDatabase(final Context context) {
        super(1, context, "journey_cvc.db");
        // The database key is loaded once and shared by later instances
        if (cachedKey == null) {
            databaseKey = DatabaseKeyProvider.getCredentials(context).first;
            cachedKey = databaseKey;
        } else {
            databaseKey = cachedKey;
        }

        context.getDatabasePath("journey_cvc.db").getPath();
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // Only the timestamp, offset and flag columns have defaults; journey_id, journey_type and
        // journey_legs must be supplied on every insert.
        sqLiteDatabase.execSQL("create table journey_cvc_table(_id integer primary key autoincrement, journey_id text not null, start_timestamp integer default 0, end_timestamp integer default 0, offset integer default 0, journey_type text not null, journey_legs text not null, sl_queued integer default 0, sl_sent integer default 0);");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int i, final int i2) {
        // Any version change discards all stored journeys and recreates the empty table.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS journey_cvc_table");
        sqLiteDatabase.execSQL("create table journey_cvc_table(_id integer primary key autoincrement, journey_id text not null, start_timestamp integer default 0, end_timestamp integer default 0, offset integer default 0, journey_type text not null, journey_legs text not null, sl_queued integer default 0, sl_sent integer default 0);");
    }

    @Override
    public void close() {
        // Guarded so calling close before any data method has run, or after the handle was closed,
        // does nothing.
        if (db != null && db.isOpen()) {
            db.releaseReference();
        }
    }

    public int deleteOlderThan(long expires) {
        int result = 0;
        System.nanoTime();
        try {
            db = openWritable(databaseKey);

            if (db.isOpen()) {
                db.beginTransaction();
                // Strict less-than, so a journey whose start equals expires is kept; with expires
                // 1000, a row starting at 999 is deleted and one at 1000 stays.
                String whereClause = "start_timestamp < " + expires;
                result = db.delete("journey_cvc_table", whereClause, null);
                db.setTransactionSuccessful();
            }

        } catch (IllegalStateException ex) {
        } catch (SQLException ex) {
        } catch (Exception ex) {
        } finally {
            try {
                if (db.isOpen()) {
                    // The delete commits here only if setTransactionSuccessful was reached;
                    // otherwise ending the transaction rolls it back and the method returns 0.
                    db.endTransaction();
                    db.releaseReference();
                }
            } catch (IllegalStateException ex) {
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }

        return result;
    }

    public long countBetween(long start, long end) {
        long count = 0L;
        System.nanoTime();
        try {
            db = openWritable(databaseKey);

            if (db.isOpen()) {
                // BETWEEN includes both bounds, so start 100 and end 200 count rows starting at
                // 100 and at 200 alike.
                String whereClause = "start_timestamp BETWEEN " + start + " AND " + end;
                String where = " where " + whereClause;
                String selectQuery = "select count(*) from journey_cvc_table" + where;
                count = DatabaseUtils.longForQuery(db, selectQuery, null);
            }
        } catch (IllegalStateException ex) {
        } catch (SQLException ex) {
        } catch (Exception ex) {
        } finally {
            try {
                if (db.isOpen()) {
                    db.releaseReference();
                }
            } catch (IllegalStateException ex) {
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }

        return count;
    }

    public long insertJourneys(List<Journey> journeys) {
        long count = 0L;
        System.nanoTime();
        try {
            SimpleDateFormat format = DateUtils.DATE_DAY_FORMAT;
            TimeZone timezone = TimeZone.getDefault();
            // Offset in milliseconds of the device zone at insert time, computed once for the
            // whole batch; for a zone at UTC+2 it is 7200000.
            long offset = timezone.getOffset(System.currentTimeMillis());

            Gson gson = new Gson();
            Type legsType = new JourneyLegListToken().getType();

            db = openWritable(databaseKey);
            if (db.isOpen()) {
                db.beginTransaction();
                String sql = "insert into journey_cvc_table (journey_id, start_timestamp, end_timestamp, offset, journey_type, journey_legs, sl_queued, sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?)";

                SQLiteStatement statement = db.compileStatement(sql);

                // One compiled statement is reused for every journey; clearBindings resets it
                // before the next row.
                for (Journey journey : journeys) {
                    // Each row gets a fresh random id, so inserting the same journey twice creates
                    // two rows with different journey ids.
                    statement.bindString(1, UUID.randomUUID().toString());
                    statement.bindLong(2, DateUtils.parseIsoTime(journey.getStartTime()));
                    statement.bindLong(3, DateUtils.parseIsoTime(journey.getEndTime()));
                    statement.bindLong(4, offset);
                    statement.bindString(5, journey.getJourneyType());
                    statement.bindString(6, gson.toJson(journey.getLegs(), legsType));
                    // Both flags start at 0, which makes the new row eligible for takeQueued.
                    statement.bindDouble(7, 0);
                    statement.bindDouble(8, 0);
                    statement.executeInsert();
                    statement.clearBindings();
                }

                db.setTransactionSuccessful();

                // Counts every row in the table after the batch, not only the ones just inserted:
                // with 5 stored rows and 3 new journeys the result is 8.
                count = DatabaseUtils.queryNumEntries(db, "journey_cvc_table", null, null);
            }

        } catch (IllegalStateException ex) {
        } catch (SQLException ex) {
        } catch (Exception ex) {
        } finally {
            try {
                if (db.isOpen()) {
                    // Commits the batch if setTransactionSuccessful ran; after an exception before
                    // that call the whole batch is rolled back and count stays 0.
                    db.endTransaction();
                    db.releaseReference();
                }
            } catch (IllegalStateException ex) {
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }

        return count;
    }

    public int updateSentStatus(ArrayList<Journey> journeys, boolean sent) {
        int count = 0;
        System.nanoTime();
        try {
            db = openWritable(databaseKey);

            if (db.isOpen()) {
                db.beginTransaction();

                int size = journeys.size();

                // One placeholder per journey; three journeys give journey_id IN (?,?,?), bound in
                // order to their ids.
                List<String> questionMarks = Collections.nCopies(size, "?");
                String where = "journey_id IN (" + TextUtils.join(",", questionMarks) + ")";

                String[] ids = new String[size];
                for (int i = 0; i < size; i++) {
                    ids[i] = journeys.get(i).getJourneyId();
                }

                ContentValues contentValues = new ContentValues();
                // Clearing the queued flag means a row updated with sent false matches
                // takeQueued's filter again and is picked up on the next call; with sent true it
                // is excluded from then on.
                contentValues.put("sl_queued", 0);
                contentValues.put("sl_sent", sent ? 1 : 0);
                // Returns the number of rows matched; ids absent from the table are simply not
                // counted.
                count = db.updateWithOnConflict("journey_cvc_table", contentValues, where, ids, SQLiteDatabase.CONFLICT_NONE);

                db.setTransactionSuccessful();
            }

        } catch (IllegalStateException ex) {
        } catch (SQLException ex) {
        } catch (Exception ex) {
        } finally {
            try {
                if (db.isOpen()) {
                    db.endTransaction();
                    db.releaseReference();
                }
            } catch (IllegalStateException ex) {
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
        return count;
    }

    public ArrayList<Journey> takeQueued() {
        ArrayList<Journey> journeys = TimedLists.newList();
        try {
            db = openWritable(databaseKey);

            if (db.isOpen()) {
                db.beginTransaction();

                Cursor cur = db.query("journey_cvc_table", COLUMNS,
                        "sl_queued = 0 AND sl_sent = 0", null, null, null, null);
                Gson gson = new Gson();
                Type type = new JourneyLegListTokenDefault().getType();

                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // is skipped and an empty list is returned.
                cur.moveToFirst();

                while (!cur.isAfterLast()) {
                    Journey journey = new Journey();
                    // Stored epoch values are turned back into ISO offset strings; the offset
                    // column is not read here.
                    journey.setStartTime(DateConverter.formatDate(cur.getLong(2), DateUtils.ISO_OFFSET_FORMAT));
                    journey.setEndTime(DateConverter.formatDate(cur.getLong(3), DateUtils.ISO_OFFSET_FORMAT));
                    journey.setJourneyId(cur.getString(1));
                    journey.setJourneyType(cur.getString(5));
                    List legs = gson.fromJson(cur.getString(6), type);
                    journey.setLegs(legs);
                    journeys.add(journey);
                    cur.moveToNext();
                }

                cur.close();

                // Mark the fetched rows as queued so they are not taken again
                ContentValues contentValues = new ContentValues();
                contentValues.put("sl_queued", 1);
                // Uses the same filter as the query above and runs inside the same transaction, so
                // the rows just read are the ones flagged as queued.
                db.updateWithOnConflict("journey_cvc_table", contentValues,
                        "sl_queued = 0 AND sl_sent = 0", null, SQLiteDatabase.CONFLICT_NONE);

                db.setTransactionSuccessful();
            }
        } catch (IllegalStateException ex) {
        } catch (SQLException ex) {
        } catch (Exception ex) {
        } finally {
            try {
                if (db.isOpen()) {
                    // If anything failed before setTransactionSuccessful, the queued flags roll
                    // back but the journeys already built are still returned.
                    db.endTransaction();
                    db.releaseReference();
                }
            } catch (IllegalStateException ex) {
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
        return journeys;
    }
}
