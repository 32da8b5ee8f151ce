/*
 * Stores playback consumption events in an encrypted SQLite table and moves each row through a
 * send lifecycle tracked by the sl_queued and sl_sent flag columns. insert writes a row with both
 * flags at 0. dequeueUnsent returns every row with both flags at 0, oldest first, and sets
 * sl_queued to 1 in the same transaction. updateSendState later finds rows by consumption_id,
 * clears sl_queued and sets sl_sent to the outcome. Every method opens the database with the
 * shared key, keeps the handle in the database field, releases a reference in a finally block and
 * catches every Exception, so callers see failures only as empty or partial lists, zero counts or
 * false.
 */
package com.norrilor.serendipity.internal.storage.database;

import app.support.DateConverter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import serendipity.TimedLists;

import com.norrilor.serendipity.api.consumption.Consumption;
import com.norrilor.serendipity.internal.consumption.model.ContainerConsumption;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.ConsumptionStats;
import com.norrilor.serendipity.internal.servicelayer.serialisable.consumption.RetrofitConsumption;
import com.norrilor.serendipity.internal.servicelayer.serialisable.consumption.RetrofitConsumptionEntity;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;

import app.analytics.DateUtils;
import app.analytics.StringUtils;
import app.analytics.Timing;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the file as schema version 1; the helpers openWritable and openReadable take the
 * encryption key held by this instance.
 */
public final class ConsumptionDatabase extends EncryptedDatabaseHelper {
    /**
     * Cursor reads below fetch values by index into this array (1 consumption_id, 2
     * media_asset_id, 3 action, 4 delivery, 5 metadata, 6 position, 7 duration, 8 timestamp, 9
     * casting, 10 offset), so reordering or inserting entries changes what every read method
     * parses.
     */
    public static final String[] columns = { "_id", "consumption_id", "media_asset_id", "action", "delivery", "metadata", "position", "duration", "timestamp", "casting", "offset", "sl_queued", "sl_sent" };
    /**
     * Static, so the key fetched by the first constructed instance is reused by every later
     * instance in the process, whatever context they are given.
     */
    public static String cachedEncryptionKey;
    /**
     * Overwritten by each method with the handle it opens; close() releases whatever handle the
     * most recent call left here.
     */
    public SQLiteDatabase database;
    public final String encryptionKey;

    public ConsumptionDatabase(final Context context) {
        super(1, context, "consumption_cvc.db");
        final int sms = Timing.SMALL_THRESHOLD;
        // The key provider is consulted only while the cache is empty; its pair's first element is
        // taken as the database key.
        if (ConsumptionDatabase.cachedEncryptionKey == null) {
            ConsumptionDatabase.cachedEncryptionKey = DatabaseKeyProvider.getCredentials(context).first;
        }
        this.encryptionKey = ConsumptionDatabase.cachedEncryptionKey;
        context.getDatabasePath("consumption_cvc.db").getPath();
    }
    
    /**
     * Returns true only when the delete statement ran; it returns false if the handle was not open
     * or anything threw.
     */
    public final boolean deleteAll() {
        final int sms = Timing.SMALL_THRESHOLD;
        try {
            this.database = this.openWritable(this.encryptionKey);
            if (this.database.isOpen()) {
                // A null where clause removes every row whatever its flags, and the deleted count
                // is discarded.
                this.database.delete("consumption_cvc_table", null, (String[])null);
                return true;
            }
        }
        catch (IllegalStateException ex) {
            final int sms2 = Timing.SMALL_THRESHOLD;
        }
        catch (SQLException ex2) {
            final int sms3 = Timing.SMALL_THRESHOLD;
        }
        catch (Exception ex3) {
            final int sms4 = Timing.SMALL_THRESHOLD;
        }
        finally {
            // Runs on success and failure alike so the reference taken by openWritable is given
            // back.
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex4) {
                final int sms5 = Timing.SMALL_THRESHOLD;
            }
            catch (SQLException ex5) {
                final int sms6 = Timing.SMALL_THRESHOLD;
            }
            catch (Exception ex6) {
                final int sms7 = Timing.SMALL_THRESHOLD;
            }
        }
        return false;
    }
    
    /**
     * Hands out each unsent row once: rows returned here stay out of later calls until
     * updateSendState resets sl_queued to 0.
     */
    public final ArrayList dequeueUnsent() {
        final int sms = Timing.SMALL_THRESHOLD;
        final ArrayList<ContainerConsumption> list = TimedLists.newList();
        try {
            this.database = this.openWritable(this.encryptionKey);
            if (this.database.isOpen()) {
                // The read and the flag update share one transaction, so if anything throws before
                // setTransactionSuccessful, endTransaction rolls back and none of the rows become
                // queued, even though the list may already hold some of them.
                this.database.beginTransaction();
                final Cursor query = this.database.query("consumption_cvc_table", ConsumptionDatabase.columns, "sl_queued = 0 AND sl_sent = 0", (String[])null, null, null, "timestamp ASC");
                for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
                    // Action and Delivery come from their enum names as written by insert; an
                    // unknown name makes valueOf throw, and invalid metadata text makes the
                    // JSONObject constructor throw, either of which ends the loop with the rows
                    // read so far and a rolled-back transaction.
                    list.add(new ContainerConsumption(query.getString(1), query.getString(2), Pattern.quote(query.getString(2)), Consumption.Action.valueOf(query.getString(3)), Consumption.Delivery.valueOf(query.getString(4)), query.getLong(8), query.getLong(10), query.getLong(6), query.getLong(7), new JSONObject(query.getString(5))));
                    ((ContainerConsumption)list.get(list.size() - 1)).setCasting(query.getInt(9) == 1);
                }
                query.close();
                // mark the returned rows as queued so they are not picked up again
                final ContentValues contentValues = new ContentValues();
                contentValues.put("sl_queued", (Integer)1);
                // Uses the same selection as the query, so it marks the rows just read; conflict
                // algorithm 0 is the library's CONFLICT_NONE.
                this.database.updateWithOnConflict("consumption_cvc_table", contentValues, "sl_queued = 0 AND sl_sent = 0", (String[])null, 0);
                this.database.setTransactionSuccessful();
            }
        }
        catch (IllegalStateException ex) {
            final int sms2 = Timing.SMALL_THRESHOLD;
        }
        catch (SQLException ex2) {
            final int sms3 = Timing.SMALL_THRESHOLD;
        }
        catch (JSONException ex3) {
            final int sms4 = Timing.SMALL_THRESHOLD;
        }
        catch (Exception ex4) {
            final int sms5 = Timing.SMALL_THRESHOLD;
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    // Commits only if setTransactionSuccessful was reached; otherwise the
                    // transaction's changes are undone.
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex6) {
                final int sms6 = Timing.SMALL_THRESHOLD;
            }
            catch (SQLException ex7) {
                final int sms7 = Timing.SMALL_THRESHOLD;
            }
            catch (Exception ex8) {
                final int sms8 = Timing.SMALL_THRESHOLD;
            }
        }
        return (ArrayList)list;
    }
    
    @Override
    public final void close() {
        final int sms = Timing.SMALL_THRESHOLD;
        if (this.database != null && this.database.isOpen()) {
            this.database.releaseReference();
        }
    }
    
    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
        final int sms = Timing.SMALL_THRESHOLD;
        sqLiteDatabase.execSQL("create table consumption_cvc_table(_id integer primary key autoincrement, consumption_id text not null, media_asset_id text not null, action text not null, delivery text not null, metadata text not null, position integer default 0, duration integer default 0, timestamp real not null, casting integer default 0, offset integer default 0, sl_queued integer default 0, sl_sent integer default 0);");
    }
    
    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int n, final int n2) {
        final int sms = Timing.SMALL_THRESHOLD;
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS consumption_cvc_table");
        sqLiteDatabase.execSQL("create table consumption_cvc_table(_id integer primary key autoincrement, consumption_id text not null, media_asset_id text not null, action text not null, delivery text not null, metadata text not null, position integer default 0, duration integer default 0, timestamp real not null, casting integer default 0, offset integer default 0, sl_queued integer default 0, sl_sent integer default 0);");
    }
    
    /**
     * Writes one event as a new row; nothing here checks for an existing row with the same event,
     * so calling twice stores two rows.
     */
    public final void insert(final Consumption consumption) {
        final int sms = Timing.SMALL_THRESHOLD;
        System.nanoTime();
        String mediaAssetId = consumption.getMediaAssetId();
        // Keeps the NOT NULL media_asset_id column filled when the event carries a null or blank
        // id, by substituting a random UUID.
        if (!StringUtils.isNotBlank(mediaAssetId)) {
            mediaAssetId = UUID.randomUUID().toString();
        }
        try {
            this.database = this.openWritable(this.encryptionKey);
            if (this.database.isOpen()) {
                this.database.beginTransaction();
                final SQLiteStatement compileStatement = this.database.compileStatement("insert into consumption_cvc_table (consumption_id, media_asset_id, action, delivery, metadata, position, duration, timestamp, casting, offset, sl_queued, sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                // Each row gets its own random consumption_id, and updateSendState later matches
                // rows by this value.
                compileStatement.bindString(1, UUID.randomUUID().toString());
                compileStatement.bindString(2, mediaAssetId);
                compileStatement.bindString(3, consumption.getAction().name());
                compileStatement.bindString(4, consumption.getDelivery().name());
                compileStatement.bindString(5, consumption.getMetaData().toString());
                // Numbers are bound as doubles; in the integer columns a whole value such as
                // 1500.0 is stored as the integer 1500, and reads use getLong.
                compileStatement.bindDouble(6, consumption.getPlayHeadPosition());
                compileStatement.bindDouble(7, consumption.getMediaAssetDuration());
                compileStatement.bindDouble(8, consumption.getTimestamp().getTime());
                compileStatement.bindDouble(9, (double)(consumption.isCasting() ? 1 : 0));
                final SimpleDateFormat dateFormat = DateUtils.ISO_LOCAL_FORMAT;
                // local time zone offset in milliseconds
                compileStatement.bindDouble(10, (double)TimeZone.getDefault().getOffset(System.currentTimeMillis()));
                // Both flags start at 0, which is the exact condition dequeueUnsent selects on.
                compileStatement.bindDouble(11, 0.0);
                compileStatement.bindDouble(12, 0.0);
                compileStatement.executeInsert();
                this.database.setTransactionSuccessful();
            }
        }
        catch (IllegalStateException ex) {
            final int sms2 = Timing.SMALL_THRESHOLD;
        }
        catch (SQLException ex2) {
            final int sms3 = Timing.SMALL_THRESHOLD;
        }
        catch (Exception ex3) {
            final int sms4 = Timing.SMALL_THRESHOLD;
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex5) {
                final int sms5 = Timing.SMALL_THRESHOLD;
            }
            catch (SQLException ex6) {
                final int sms6 = Timing.SMALL_THRESHOLD;
            }
            catch (Exception ex7) {
                final int sms7 = Timing.SMALL_THRESHOLD;
            }
        }
    }
    
    /**
     * Returns rows whose timestamp lies in the inclusive range, newest first, whatever their send
     * flags; bounds 1000 and 2000 give the clause "timestamp BETWEEN 1000 AND 2000", and a lower
     * bound above the upper one matches nothing.
     */
    public final ArrayList getConsumptionsBetween(final long n, final long n2) {
        final int sms = Timing.SMALL_THRESHOLD;
        final ArrayList<ContainerConsumption> list = TimedLists.newList();
        try {
            // Read-only access with no transaction, since nothing is changed.
            this.database = this.openReadable(this.encryptionKey);
            if (this.database.isOpen()) {
                final StringBuilder sb = new StringBuilder();
                sb.append("timestamp BETWEEN ");
                sb.append(n);
                sb.append(" AND ");
                sb.append(n2);
                final Cursor query = this.database.query("consumption_cvc_table", ConsumptionDatabase.columns, sb.toString(), (String[])null, null, null, "timestamp DESC");
                for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
                    // Same column-to-constructor mapping as dequeueUnsent, so a row with an
                    // unknown enum name or invalid metadata ends the loop and the method returns
                    // the rows built before it.
                    final ContainerConsumption element = new ContainerConsumption(query.getString(1), query.getString(2), Pattern.quote(query.getString(2)), Consumption.Action.valueOf(query.getString(3)), Consumption.Delivery.valueOf(query.getString(4)), query.getLong(8), query.getLong(10), query.getLong(6), query.getLong(7), new JSONObject(query.getString(5)));
                    element.setCasting(query.getInt(9) == 1);
                    list.add(element);
                }
                query.close();
            }
        }
        catch (IllegalStateException ex) {
            final int sms2 = Timing.SMALL_THRESHOLD;
        }
        catch (SQLException ex2) {
            final int sms3 = Timing.SMALL_THRESHOLD;
        }
        catch (JSONException ex3) {
            final int sms4 = Timing.SMALL_THRESHOLD;
        }
        catch (Exception ex4) {
            final int sms5 = Timing.SMALL_THRESHOLD;
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex5) {
                final int sms6 = Timing.SMALL_THRESHOLD;
            }
            catch (SQLException ex6) {
                final int sms7 = Timing.SMALL_THRESHOLD;
            }
            catch (Exception ex7) {
                final int sms8 = Timing.SMALL_THRESHOLD;
            }
        }
        return (ArrayList)list;
    }
    
    /**
     * Records the result of sending a batch: with b true the rows get sl_sent 1 and are never
     * dequeued again; with b false both flags return to 0, so the next dequeueUnsent hands them
     * out again.
     */
    public final int updateSendState(final RetrofitConsumption consumption, final boolean b) {
        final int sms = Timing.SMALL_THRESHOLD;
        System.nanoTime();
        int updateWithOnConflict = 0;
        try {
            this.database = this.openWritable(this.encryptionKey);
            if (this.database.isOpen()) {
                this.database.beginTransaction();
                final List<RetrofitConsumptionEntity> consumptionEntities = consumption.getConsumptionEntities();
                final int size = consumptionEntities.size();
                // Builds one placeholder per entity, for example three entities give
                // "consumption_id IN (?,?,?)", with the ids bound from the array below in the same
                // order.
                final String selection = "consumption_id IN (" + TextUtils.join(",", Collections.nCopies(size, "?")) + ")";
                final String[] array = new String[size];
                for (int j = 0; j < size; ++j) {
                    array[j] = consumptionEntities.get(j).getConsumptionId();
                }
                final ContentValues contentValues = new ContentValues();
                contentValues.put("sl_queued", (Integer)0);
                contentValues.put("sl_sent", (Integer) (b ? 1 : 0));
                // The returned count covers only ids that exist in the table, so it can be smaller
                // than the batch size; it stays 0 if the handle was not open or anything threw.
                updateWithOnConflict = this.database.updateWithOnConflict("consumption_cvc_table", contentValues, selection, array, 0);
                this.database.setTransactionSuccessful();
            }
        }
        catch (IllegalStateException ex) {
            final int sms2 = Timing.SMALL_THRESHOLD;
        }
        catch (SQLException ex2) {
            final int sms3 = Timing.SMALL_THRESHOLD;
        }
        catch (Exception ex3) {
            final int sms4 = Timing.SMALL_THRESHOLD;
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex4) {
                final int sms5 = Timing.SMALL_THRESHOLD;
            }
            catch (SQLException ex5) {
                final int sms6 = Timing.SMALL_THRESHOLD;
            }
            catch (Exception ex6) {
                final int sms7 = Timing.SMALL_THRESHOLD;
            }
        }
        return updateWithOnConflict;
    }
    
    /**
     * Builds a list of analytics entries for rows in the inclusive timestamp range, newest first,
     * each pairing the timestamp formatted with the ISO offset format and the duration in whole
     * seconds.
     */
    public final ArrayList getStatsBetween(final long n, final long n2) {
        final int sms = Timing.SMALL_THRESHOLD;
        System.nanoTime();
        final StringBuilder sb = new StringBuilder();
        sb.append("timestamp BETWEEN ");
        sb.append(n);
        sb.append(" AND ");
        sb.append(n2);
        final String string = sb.toString();
        final ArrayList<ConsumptionStats> list = new ArrayList<ConsumptionStats>();
        try {
            this.database = this.openReadable(this.encryptionKey);
            if (this.database.isOpen()) {
                final Cursor query = this.database.query("consumption_cvc_table", ConsumptionDatabase.columns, string, (String[])null, null, null, "timestamp DESC");
                for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
                    // toSeconds truncates, so a stored duration of 90500 becomes 90; the result is
                    // then cast to int.
                    list.add(new ConsumptionStats(DateConverter.formatDate(query.getLong(8), DateUtils.ISO_OFFSET_FORMAT), (int)TimeUnit.MILLISECONDS.toSeconds(query.getLong(7))));
                }
                query.close();
            }
        }
        catch (IllegalStateException ex) {
            final int sms2 = Timing.SMALL_THRESHOLD;
        }
        catch (SQLException ex2) {
            final int sms3 = Timing.SMALL_THRESHOLD;
        }
        catch (Exception ex3) {
            final int sms4 = Timing.SMALL_THRESHOLD;
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex4) {
                final int sms5 = Timing.SMALL_THRESHOLD;
            }
            catch (SQLException ex5) {
                final int sms6 = Timing.SMALL_THRESHOLD;
            }
            catch (Exception ex6) {
                final int sms7 = Timing.SMALL_THRESHOLD;
            }
        }
        return list;
    }
    
    /**
     * Deletes rows whose position column, the playhead value stored by insert, is strictly below
     * n, whatever their send flags, and returns how many were removed; n = 1 removes rows stored
     * with position 0.
     */
    public final int deleteBeforePosition(final long n) {
        final int sms = Timing.SMALL_THRESHOLD;
        System.nanoTime();
        int n2 = 0;
        try {
            this.database = this.openWritable(this.encryptionKey);
            if (this.database.isOpen()) {
                this.database.beginTransaction();
                final StringBuilder sb = new StringBuilder();
                sb.append("position < ");
                sb.append(n);
                // Returns the number of rows removed; this stays 0 if anything throws before the
                // transaction is marked successful, and endTransaction then rolls back the delete.
                n2 = this.database.delete("consumption_cvc_table", sb.toString(), (String[])null);
                this.database.setTransactionSuccessful();
            }
        }
        catch (IllegalStateException ex) {
            final int sms2 = Timing.SMALL_THRESHOLD;
        }
        catch (SQLException ex2) {
            final int sms3 = Timing.SMALL_THRESHOLD;
        }
        catch (Exception ex3) {
            final int sms4 = Timing.SMALL_THRESHOLD;
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex4) {
                final int sms5 = Timing.SMALL_THRESHOLD;
            }
            catch (SQLException ex5) {
                final int sms6 = Timing.SMALL_THRESHOLD;
            }
            catch (Exception ex6) {
                final int sms7 = Timing.SMALL_THRESHOLD;
            }
        }
        return n2;
    }
}
