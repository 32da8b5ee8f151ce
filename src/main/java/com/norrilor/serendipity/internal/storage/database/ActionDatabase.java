/*
 * Stores received profile actions in one encrypted table and tracks, per row, whether each was
 * displayed, clicked, dismissed or failed. Two reporting cycles run on the sl_queued/sl_sent and
 * error_queued/error_sent flag pairs. Each query or update method opens its own connection into
 * the shared database field, does its work and releases the reference. Those methods swallow
 * exceptions, so callers get 0, null or a possibly partial list, while Errors are rethrown after
 * the release. A mark method resets a flag pair to 0; getUnsentProfileActions or getUnsentErrors
 * then reads the rows and sets the queued flag in one transaction; markSlSent or markErrorsSent
 * clears that flag and records whether sending succeeded.
 */
package com.norrilor.serendipity.internal.storage.database;

import app.support.DateConverter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.norrilor.serendipity.internal.servicelayer.serialisable.profiles.ProfileActionsReceived;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;


import serendipity.TimedLists;

import app.analytics.BitmapCodec;
import app.analytics.DateUtils;
import app.analytics.StringUtils;

/**
 * Encrypted store for profile actions. Database errors are swallowed; every operation
 * releases its connection reference afterwards.
 */
public final class ActionDatabase extends EncryptedDatabaseHelper {
    /**
     * Shared by all instances: the first constructor call fills it from the key provider and later
     * instances reuse it for as long as the field keeps its value.
     */
    public static String cachedKey;
    /**
     * Projection used by every query, and the readers address cells by position: index 1 is
     * action_id, 2 serialised, 7 bitmap, 9 action_timestamp, 12 to 16 the actioned flags, 17
     * action_type, 19 action_error and 20 received_timestamp. Reordering or inserting a name here
     * shifts every cursor index below. Indices 21 to 24 are fetched but never read back.
     */
    public static final String[] columns = new String[]{"_id", "action_id", "serialised", "profile_name", "min_profile_version", "cvcql_version", "expiry", "bitmap", "timestamp", "action_timestamp", "error_timestamp", "offset", "actioned_queued", "actioned_displayed", "actioned_clicked", "actioned_dismissed", "actioned_foreground", "action_type", "action_version", "action_error", "received_timestamp", "error_queued", "error_sent", "sl_queued", "sl_sent"};
    /**
     * Holds the connection opened by the most recent call; each method overwrites it before use,
     * and the release paths act on whatever it holds at that moment.
     */
    public SQLiteDatabase database;
    /**
     * Passphrase passed to openReadable and openWritable, copied from cachedKey when the instance
     * is built.
     */
    public final String key;

    /**
     * Resolves the key up front: it comes from cachedKey, or, when that is still null, from the
     * first element of the credential pair, which is then stored in cachedKey for other instances.
     */
    public ActionDatabase(Context context) {
        super(6, context, "norrilor_action.db");
        String cached = cachedKey;
        if (cached == null) {
            cached = DatabaseKeyProvider.getCredentials(context).first;
            cachedKey = cached;
        }
        this.key = cached;
        context.getDatabasePath("norrilor_action.db").getPath();
    }

    /**
     * Inserts the action through insertQueuedAction only when no stored action_id matches it. The
     * lookup reads at most one row over a readable connection. If the lookup throws, exists stays
     * false and the insert is still attempted. LIKE ignores ASCII case, so an id differing only in
     * letter case counts as already present.
     */
    public void saveIfMissing(ContainerAction containerAction) {
        boolean exists = false;
        try {
            this.database = openReadable(this.key);
            if (this.database.isOpen()) {
                Cursor cursor = this.database.query("norrilor_action_table", columns, "action_id LIKE ?", new String[]{containerAction.getActionId()}, null, null, null, "1");
                exists = cursor.moveToFirst();
                cursor.close();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            // Only Errors get here, since every Exception is caught above. The reference is
            // released before the Error is rethrown, so the release after the try block runs on
            // the normal and swallowed-exception paths only. The same pattern repeats in the other
            // methods.
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        // The read reference is released before insertQueuedAction opens its own writable
        // connection, so the check and the insert run as two separate steps, not one transaction.
        try {
            if (this.database.isOpen()) {
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        if (exists) {
            return;
        }
        insertQueuedAction(containerAction);
    }

    /**
     * Inserts a new row with the sl pair at 0, so getUnsentProfileActions reports it. The error
     * pair starts at 1, so getUnsentErrors skips the row until markError resets that pair.
     */
    public void insertQueuedAction(ContainerAction containerAction) {
        try {
            openDatabase();
            if (this.database.isOpen()) {
                // Twenty-four placeholders bound in the same order as the column list. _id is left
                // out so SQLite assigns it through autoincrement.
                SQLiteStatement statement = this.database.compileStatement("insert into norrilor_action_table (action_id, serialised, profile_name, min_profile_version, cvcql_version, expiry, bitmap, timestamp, action_timestamp, error_timestamp, offset, actioned_queued, actioned_displayed, actioned_clicked, actioned_dismissed, actioned_foreground, action_type, action_version, action_error, received_timestamp, error_queued, error_sent, sl_queued, sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                statement.bindString(1, containerAction.getActionId());
                statement.bindString(2, containerAction.getSerialised());
                statement.bindString(3, containerAction.getProfileName());
                statement.bindLong(4, containerAction.getMinProfileVersion());
                statement.bindString(5, containerAction.getCvcqlVersion());
                statement.bindLong(6, containerAction.getExpires());
                // A null bitmap leaves parameter 7 unbound, which SQLite stores as NULL; the
                // readers treat NULL and zero-length blobs alike as having no bitmap.
                if (containerAction.getBitmap() != null) {
                    // The same compressToPng call is used by updateBitmap, and the readers decode
                    // this column with BitmapCodec.gunzipToBitmap, so a change to the stored
                    // format has to cover all three places.
                    statement.bindBlob(7, BitmapCodec.compressToPng(containerAction.getBitmap()));
                }
                statement.bindLong(8, containerAction.getAbsoluteTimestamp());
                statement.bindLong(9, containerAction.getActionTimestamp());
                statement.bindLong(10, containerAction.getErrorTimestamp());
                statement.bindLong(11, containerAction.getOffset());
                statement.bindLong(12, containerAction.isActionQueued() ? 1L : 0L);
                statement.bindLong(13, containerAction.isActionDisplayed() ? 1L : 0L);
                statement.bindLong(14, containerAction.isActionClicked() ? 1L : 0L);
                statement.bindLong(15, containerAction.isActionDismissed() ? 1L : 0L);
                statement.bindLong(16, containerAction.isActionForeground() ? 1L : 0L);
                // action_type holds the enum constant name and is rebuilt with valueOf. A stored
                // name that no longer matches a Type constant throws IllegalArgumentException,
                // which the read methods swallow.
                statement.bindString(17, containerAction.getActionType().name());
                statement.bindLong(18, containerAction.getActionVersion());
                statement.bindLong(19, containerAction.getActionError());
                statement.bindLong(20, containerAction.getReceivedTimestamp());
                // These doubles go into integer-affinity columns, where SQLite stores 1.0 as the
                // integer 1 and 0.0 as 0, so the "= 0" filters in the reporting queries still
                // match them.
                statement.bindDouble(21, 1.0d);
                statement.bindDouble(22, 1.0d);
                statement.bindDouble(23, 0.0d);
                statement.bindDouble(24, 0.0d);
                statement.executeInsert();
                DatabaseUtils.queryNumEntries(this.database, "norrilor_action_table", null, null);
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
    }

    /**
     * Same insert as insertQueuedAction, except all four reporting flags start at 0. The row is
     * picked up by getUnsentProfileActions, and also by getUnsentErrors when action_error is
     * already above 0.
     */
    public void insertAction(ContainerAction containerAction) {
        try {
            openDatabase();
            if (this.database.isOpen()) {
                SQLiteStatement statement = this.database.compileStatement("insert into norrilor_action_table (action_id, serialised, profile_name, min_profile_version, cvcql_version, expiry, bitmap, timestamp, action_timestamp, error_timestamp, offset, actioned_queued, actioned_displayed, actioned_clicked, actioned_dismissed, actioned_foreground, action_type, action_version, action_error, received_timestamp, error_queued, error_sent, sl_queued, sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                statement.bindString(1, containerAction.getActionId());
                statement.bindString(2, containerAction.getSerialised());
                statement.bindString(3, containerAction.getProfileName());
                statement.bindLong(4, containerAction.getMinProfileVersion());
                statement.bindString(5, containerAction.getCvcqlVersion());
                statement.bindLong(6, containerAction.getExpires());
                if (containerAction.getBitmap() != null) {
                    statement.bindBlob(7, BitmapCodec.compressToPng(containerAction.getBitmap()));
                }
                statement.bindLong(8, containerAction.getAbsoluteTimestamp());
                statement.bindLong(9, containerAction.getActionTimestamp());
                statement.bindLong(10, containerAction.getErrorTimestamp());
                statement.bindLong(11, containerAction.getOffset());
                statement.bindLong(12, containerAction.isActionQueued() ? 1L : 0L);
                statement.bindLong(13, containerAction.isActionDisplayed() ? 1L : 0L);
                statement.bindLong(14, containerAction.isActionClicked() ? 1L : 0L);
                statement.bindLong(15, containerAction.isActionDismissed() ? 1L : 0L);
                statement.bindLong(16, containerAction.isActionForeground() ? 1L : 0L);
                statement.bindString(17, containerAction.getActionType().name());
                statement.bindLong(18, containerAction.getActionVersion());
                statement.bindLong(19, containerAction.getActionError());
                statement.bindLong(20, containerAction.getReceivedTimestamp());
                statement.bindDouble(21, 0.0d);
                statement.bindDouble(22, 0.0d);
                statement.bindDouble(23, 0.0d);
                statement.bindDouble(24, 0.0d);
                statement.executeInsert();
                DatabaseUtils.queryNumEntries(this.database, "norrilor_action_table", null, null);
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
    }

    @Override
    public void close() {
        // Releases only the reference left by the latest call; the null check covers an instance
        // on which no method has opened a connection yet.
        if (this.database != null && this.database.isOpen()) {
            this.database.releaseReference();
        }
    }

    /**
     * Used by every method that writes, including the two reporting reads that set queued flags;
     * read-only lookups call openReadable directly.
     */
    public void openDatabase() {
        this.database = openWritable(this.key);
    }

    /**
     * Flags matching rows as dismissed, stamps action_timestamp with the current wall-clock
     * milliseconds and swaps the bitmap for an empty blob. It also resets the sl pair so the
     * change is reported again by getUnsentProfileActions. Returns the number of rows changed, or
     * 0 when nothing matches or the update fails.
     */
    public int markDismissed(String actionId) {
        int updated = 0;
        try {
            openDatabase();
            if (this.database.isOpen()) {
                // If anything throws after beginTransaction and before setTransactionSuccessful,
                // the swallowed exception still reaches the endTransaction below, which then rolls
                // the update back.
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("actioned_dismissed", (Integer) 1);
                values.put("action_timestamp", Long.valueOf(System.currentTimeMillis()));
                // An empty blob rather than NULL; the readers' length check treats it as no
                // bitmap. The old image bytes become free pages for the vacuum that follows to
                // reclaim.
                values.put("bitmap", new byte[0]);
                values.put("sl_queued", (Integer) 0);
                values.put("sl_sent", (Integer) 0);
                // Conflict algorithm 0 is CONFLICT_NONE, so this issues a plain UPDATE and returns
                // the affected row count.
                updated = this.database.updateWithOnConflict("norrilor_action_table", values, "action_id LIKE ?", new String[]{actionId}, 0);
                this.database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.endTransaction();
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        // VACUUM cannot run inside an open transaction, so it comes only after endTransaction and
        // the release; vacuum opens its own connection.
        vacuum();
        return updated;
    }

    /**
     * Column order matches columns, so _id sits at index 0 and the positional reads line up. Only
     * action_id, serialised, profile_name, cvcql_version and action_type are NOT NULL; every flag
     * and timestamp defaults to 0.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table norrilor_action_table(_id integer primary key autoincrement, action_id text not null, serialised text not null, profile_name text not null, min_profile_version integer default 0, cvcql_version text not null, expiry integer default 0, bitmap blob, timestamp integer default 0, action_timestamp integer default 0, error_timestamp integer default 0, offset integer default 0, actioned_queued integer default 0, actioned_displayed integer default 0, actioned_clicked integer default 0, actioned_dismissed integer default 0, actioned_foreground integer default 0, action_type text not null, action_version integer default 0, action_error integer default 0, received_timestamp integer default 0, error_queued integer default 0, error_sent integer default 0, sl_queued integer default 0, sl_sent integer default 0);");
    }

    /**
     * Any upgrade drops the table and recreates it, discarding every stored action and its
     * reporting state whatever oldVersion and newVersion are. The create statement must stay
     * identical to the one in onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS norrilor_action_table");
        db.execSQL("create table norrilor_action_table(_id integer primary key autoincrement, action_id text not null, serialised text not null, profile_name text not null, min_profile_version integer default 0, cvcql_version text not null, expiry integer default 0, bitmap blob, timestamp integer default 0, action_timestamp integer default 0, error_timestamp integer default 0, offset integer default 0, actioned_queued integer default 0, actioned_displayed integer default 0, actioned_clicked integer default 0, actioned_dismissed integer default 0, actioned_foreground integer default 0, action_type text not null, action_version integer default 0, action_error integer default 0, received_timestamp integer default 0, error_queued integer default 0, error_sent integer default 0, sl_queued integer default 0, sl_sent integer default 0);");
    }

    /**
     * Sets displayed and clicked together, stamps a fresh action_timestamp, empties the bitmap and
     * resets the sl pair so the update is reported again, then vacuums as markDismissed does. With
     * either flag at 1 the row no longer qualifies for getActionsByType or getPendingActions.
     */
    public int markDisplayedAndClicked(String actionId) {
        int updated = 0;
        try {
            openDatabase();
            if (this.database.isOpen()) {
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("actioned_displayed", (Integer) 1);
                values.put("actioned_clicked", (Integer) 1);
                values.put("action_timestamp", Long.valueOf(System.currentTimeMillis()));
                values.put("bitmap", new byte[0]);
                values.put("sl_queued", (Integer) 0);
                values.put("sl_sent", (Integer) 0);
                updated = this.database.updateWithOnConflict("norrilor_action_table", values, "action_id LIKE ?", new String[]{actionId}, 0);
                this.database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.endTransaction();
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        vacuum();
        return updated;
    }

    /**
     * Returns unexpired, error-free actions of one type that were neither displayed nor clicked,
     * ordered by expiry descending. expiry must be strictly greater than expiryAfter: with
     * expiryAfter 1000, a row expiring at 1000 is excluded and one at 1001 is kept.
     */
    public ArrayList<ContainerAction> getActionsByType(CvcqlAction.Type type, long expiryAfter) {
        ArrayList<ContainerAction> actionList = TimedLists.newList();
        try {
            this.database = openReadable(this.key);
            if (this.database.isOpen()) {
                // Numbers are passed as strings, and SQLite applies the integer columns' numeric
                // affinity before comparing. The type is matched with LIKE against the enum name,
                // which ignores ASCII case.
                Cursor cursor = this.database.query("norrilor_action_table", columns, "expiry > ? AND action_error = ? AND actioned_displayed = ? AND actioned_clicked = ? AND action_type LIKE ?", new String[]{Long.toString(expiryAfter), Integer.toString(0), Integer.toString(0), Integer.toString(0), type.name()}, null, null, "expiry DESC");
                Gson gson = new Gson();
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    ContainerAction containerAction = new ContainerAction();
                    containerAction.setActionId(cursor.getString(1));
                    String serialised = cursor.getString(2);
                    containerAction.setSerialised(serialised);
                    containerAction.setProfileName(cursor.getString(3));
                    containerAction.setMinProfileVersion(cursor.getInt(4));
                    containerAction.setCvcqlVersion(cursor.getString(5));
                    containerAction.setExpires(cursor.getLong(6));
                    // A NULL blob (insert without a bitmap) or an empty one (left by markDismissed
                    // or markDisplayedAndClicked) leaves the action's bitmap unset.
                    byte[] blob = cursor.getBlob(7);
                    if (blob != null && blob.length > 0) {
                        containerAction.setBitmap(BitmapCodec.gunzipToBitmap(blob));
                    }
                    containerAction.setAbsoluteTimestamp(cursor.getLong(8));
                    containerAction.setActionTimestamp(cursor.getLong(9));
                    containerAction.setErrorTimestamp(cursor.getLong(10));
                    containerAction.setOffset(cursor.getLong(11));
                    containerAction.setActionQueued(cursor.getInt(12) == 1);
                    containerAction.setActionDisplayed(cursor.getInt(13) == 1);
                    containerAction.setActionClicked(cursor.getInt(14) == 1);
                    containerAction.setActionDismissed(cursor.getInt(15) == 1);
                    containerAction.setActionForeground(cursor.getInt(16) == 1);
                    containerAction.setActionType(CvcqlAction.Type.valueOf(cursor.getString(17)));
                    containerAction.setActionVersion(cursor.getInt(18));
                    containerAction.setActionError(cursor.getInt(19));
                    containerAction.setReceivedTimestamp(cursor.getLong(20));
                    // The payload comes from parsing the stored JSON again. A blank or unparsable
                    // serialised value makes this line throw; the exception is swallowed, the loop
                    // stops and the rows already added are returned.
                    containerAction.setCvcqlPayload(gson.fromJson(serialised, CvcqlProfileAction.class).getCvcqlNotification().getPayload());
                    actionList.add(containerAction);
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        return actionList;
    }

    /**
     * Rebuilds the database file to reclaim the space freed by emptied bitmaps. It needs a
     * writable connection because VACUUM rewrites the file, and failures are ignored.
     */
    public void vacuum() {
        try {
            openDatabase();
            if (this.database.isOpen()) {
                this.database.execSQL("VACUUM");
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
    }

    /**
     * Collects every row whose sl pair is 0 and converts it to ProfileActionsReceived, with
     * received_timestamp and action_timestamp formatted as ISO offset dates. In the same
     * transaction it sets sl_queued to 1 on those rows, so a second call before markSlSent returns
     * none of them. Here the cleanup sits in finally, which ends the transaction and releases on
     * every exit path.
     */
    public ArrayList<ProfileActionsReceived> getUnsentProfileActions() {
        ArrayList<ProfileActionsReceived> profileActionsReceivedList = TimedLists.newList();
        try {
            openDatabase();
            if (this.database.isOpen()) {
                this.database.beginTransaction();
                // The update below repeats this exact condition. Keep the two in step, or rows
                // would be queued without being returned, or returned without being queued.
                Cursor cursor = this.database.query("norrilor_action_table", columns, "sl_queued = 0 AND sl_sent = 0", null, null, null, null);
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    // Constructor arguments: the id, the five actioned flags from indices 12 to 16
                    // (queued, displayed, clicked, dismissed, foreground), then the formatted
                    // received_timestamp and action_timestamp.
                    profileActionsReceivedList.add(new ProfileActionsReceived(cursor.getString(1), cursor.getInt(12) == 1, cursor.getInt(13) == 1, cursor.getInt(14) == 1, cursor.getInt(15) == 1, cursor.getInt(16) == 1, DateConverter.formatDate(cursor.getLong(20), DateUtils.ISO_OFFSET_FORMAT), DateConverter.formatDate(cursor.getLong(9), DateUtils.ISO_OFFSET_FORMAT)));
                }
                cursor.close();
                ContentValues values = new ContentValues();
                values.put("sl_queued", (Integer) 1);
                this.database.updateWithOnConflict("norrilor_action_table", values, "sl_queued = 0 AND sl_sent = 0", null, 0);
                this.database.setTransactionSuccessful();
            }
            // The list is returned on success and after any caught exception. If the update fails
            // after rows were read, the list still holds them while endTransaction rolls back, so
            // those rows stay unqueued and come back on the next call.
            return profileActionsReceivedList;
        } catch (IllegalStateException e) {
            return profileActionsReceivedList;
        } catch (SQLException e) {
            return profileActionsReceivedList;
        } catch (Exception e) {
            return profileActionsReceivedList;
        } finally {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Loads the first row whose action_id matches under LIKE and maps it into a ContainerAction.
     * Returns null when no row matches or the read fails before the object is created. An
     * exception after creation returns the object only partly filled.
     */
    public ContainerAction getActionById(String actionId) {
        ContainerAction containerAction = null;
        try {
            this.database = openReadable(this.key);
            if (this.database.isOpen()) {
                Cursor cursor = this.database.query("norrilor_action_table", columns, "action_id LIKE ?", new String[]{actionId}, null, null, null, "1");
                Gson gson = new Gson();
                if (cursor.moveToFirst()) {
                    containerAction = new ContainerAction();
                    containerAction.setActionId(cursor.getString(1));
                    String serialised = cursor.getString(2);
                    containerAction.setSerialised(serialised);
                    containerAction.setProfileName(cursor.getString(3));
                    containerAction.setMinProfileVersion(cursor.getInt(4));
                    containerAction.setCvcqlVersion(cursor.getString(5));
                    containerAction.setExpires(cursor.getLong(6));
                    byte[] blob = cursor.getBlob(7);
                    if (blob != null && blob.length > 0) {
                        containerAction.setBitmap(BitmapCodec.gunzipToBitmap(blob));
                    }
                    containerAction.setAbsoluteTimestamp(cursor.getLong(8));
                    containerAction.setActionTimestamp(cursor.getLong(9));
                    containerAction.setErrorTimestamp(cursor.getLong(10));
                    containerAction.setOffset(cursor.getLong(11));
                    containerAction.setActionQueued(cursor.getInt(12) == 1);
                    containerAction.setActionDisplayed(cursor.getInt(13) == 1);
                    containerAction.setActionClicked(cursor.getInt(14) == 1);
                    containerAction.setActionDismissed(cursor.getInt(15) == 1);
                    containerAction.setActionForeground(cursor.getInt(16) == 1);
                    containerAction.setActionType(CvcqlAction.Type.valueOf(cursor.getString(17)));
                    containerAction.setActionVersion(cursor.getInt(18));
                    containerAction.setActionError(cursor.getInt(19));
                    containerAction.setReceivedTimestamp(cursor.getLong(20));
                    // A blank serialised value gives a null payload instead of a parse attempt. A
                    // non-blank but invalid value still throws, and the exception is swallowed.
                    if (StringUtils.isNotBlank(serialised)) {
                        containerAction.setCvcqlPayload(gson.fromJson(serialised, CvcqlProfileAction.class).getCvcqlNotification().getPayload());
                    } else {
                        containerAction.setCvcqlPayload(null);
                    }
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        return containerAction;
    }

    /**
     * Replaces the stored image of matching rows with PNG bytes and returns the number of rows
     * changed. Reporting flags and timestamps are left untouched, and no vacuum follows.
     */
    public int updateBitmap(String actionId, Bitmap bitmap) {
        int updated = 0;
        try {
            openDatabase();
            if (this.database.isOpen()) {
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("bitmap", BitmapCodec.compressToPng(bitmap));
                updated = this.database.updateWithOnConflict("norrilor_action_table", values, "action_id LIKE ?", new String[]{actionId}, 0);
                this.database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.endTransaction();
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        return updated;
    }

    /**
     * Closes a reporting cycle for the given actions: sl_queued goes back to 0, and sl_sent
     * becomes 1 when sent is true. With sent false it becomes 0, and getUnsentProfileActions
     * returns those rows again. Returns the number of rows changed.
     */
    public int markSlSent(ArrayList<ProfileActionsReceived> profileActions, boolean sent) {
        int updated = 0;
        try {
            openDatabase();
            if (this.database.isOpen()) {
                this.database.beginTransaction();
                int size = profileActions.size();
                // One placeholder per action: for three actions the clause is "action_id IN
                // (?,?,?)" with the three ids as arguments. IN compares with equality, so ids must
                // match exactly, unlike the LIKE lookups. A list above SQLite's host-parameter
                // limit makes the statement fail, and 0 is returned.
                String selection = "action_id IN (" + TextUtils.join(",", Collections.nCopies(size, "?")) + ")";
                String[] args = new String[size];
                for (int index = 0; index < size; index++) {
                    args[index] = profileActions.get(index).getActionId();
                }
                ContentValues values = new ContentValues();
                values.put("sl_queued", (Integer) 0);
                values.put("sl_sent", Integer.valueOf(sent ? 1 : 0));
                updated = this.database.updateWithOnConflict("norrilor_action_table", values, selection, args, 0);
                this.database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.endTransaction();
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        return updated;
    }

    /**
     * Same filter as getActionsByType, but the expiry bound is the current time and every type
     * except JOURNEY and UNKNOWN qualifies; results come ordered by expiry descending. A row
     * expiring exactly now is excluded.
     */
    public ArrayList<ContainerAction> getPendingActions() {
        ArrayList<ContainerAction> actionList = TimedLists.newList();
        try {
            this.database = openReadable(this.key);
            if (this.database.isOpen()) {
                // NOT LIKE with the enum names excludes those two types in any ASCII case.
                Cursor cursor = this.database.query("norrilor_action_table", columns, "expiry > ? AND action_error = ? AND actioned_displayed = ? AND actioned_clicked = ? AND action_type NOT LIKE ? AND action_type NOT LIKE ?", new String[]{Long.toString(System.currentTimeMillis()), Integer.toString(0), Integer.toString(0), Integer.toString(0), CvcqlAction.Type.JOURNEY.name(), CvcqlAction.Type.UNKNOWN.name()}, null, null, "expiry DESC");
                Gson gson = new Gson();
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    ContainerAction containerAction = new ContainerAction();
                    containerAction.setActionId(cursor.getString(1));
                    String serialised = cursor.getString(2);
                    containerAction.setSerialised(serialised);
                    containerAction.setProfileName(cursor.getString(3));
                    containerAction.setMinProfileVersion(cursor.getInt(4));
                    containerAction.setCvcqlVersion(cursor.getString(5));
                    containerAction.setExpires(cursor.getLong(6));
                    byte[] blob = cursor.getBlob(7);
                    if (blob != null && blob.length > 0) {
                        containerAction.setBitmap(BitmapCodec.gunzipToBitmap(blob));
                    }
                    containerAction.setAbsoluteTimestamp(cursor.getLong(8));
                    containerAction.setActionTimestamp(cursor.getLong(9));
                    containerAction.setErrorTimestamp(cursor.getLong(10));
                    containerAction.setOffset(cursor.getLong(11));
                    containerAction.setActionQueued(cursor.getInt(12) == 1);
                    containerAction.setActionDisplayed(cursor.getInt(13) == 1);
                    containerAction.setActionClicked(cursor.getInt(14) == 1);
                    containerAction.setActionDismissed(cursor.getInt(15) == 1);
                    containerAction.setActionForeground(cursor.getInt(16) == 1);
                    containerAction.setActionType(CvcqlAction.Type.valueOf(cursor.getString(17)));
                    containerAction.setActionVersion(cursor.getInt(18));
                    containerAction.setActionError(cursor.getInt(19));
                    containerAction.setReceivedTimestamp(cursor.getLong(20));
                    containerAction.setCvcqlPayload(gson.fromJson(serialised, CvcqlProfileAction.class).getCvcqlNotification().getPayload());
                    actionList.add(containerAction);
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        return actionList;
    }

    /**
     * Marks the row displayed and explicitly not clicked, records the caller's foreground flag and
     * stamps a fresh action_timestamp. It resets the sl pair so the row is reported again; the
     * bitmap is kept and no vacuum follows. Calling this after markDisplayedAndClicked sets
     * actioned_clicked back to 0.
     */
    public int markDisplayedInForeground(String actionId, boolean foreground) {
        int updated = 0;
        try {
            openDatabase();
            if (this.database.isOpen()) {
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("actioned_displayed", (Integer) 1);
                values.put("actioned_clicked", (Integer) 0);
                values.put("actioned_foreground", Integer.valueOf(foreground ? 1 : 0));
                values.put("action_timestamp", Long.valueOf(System.currentTimeMillis()));
                values.put("sl_queued", (Integer) 0);
                values.put("sl_sent", (Integer) 0);
                updated = this.database.updateWithOnConflict("norrilor_action_table", values, "action_id LIKE ?", new String[]{actionId}, 0);
                this.database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.endTransaction();
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        return updated;
    }

    /**
     * Stores errorCode in action_error with the current time and resets the error pair so
     * getUnsentErrors reports it. That query only takes codes above 0, so a code of 0 or less is
     * stored but never reported. Any nonzero code removes the row from getActionsByType and
     * getPendingActions.
     */
    public int markError(String actionId, int errorCode) {
        int updated = 0;
        try {
            openDatabase();
            if (this.database.isOpen()) {
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("action_error", Integer.valueOf(errorCode));
                values.put("error_timestamp", Long.valueOf(System.currentTimeMillis()));
                values.put("error_queued", (Integer) 0);
                values.put("error_sent", (Integer) 0);
                updated = this.database.updateWithOnConflict("norrilor_action_table", values, "action_id LIKE ?", new String[]{actionId}, 0);
                this.database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.endTransaction();
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        return updated;
    }

    /**
     * Returns every row with a positive action_error and an error pair at 0, mapped without its
     * bitmap. In the same transaction it sets error_queued to 1 on them, so repeated calls do not
     * report them again before markErrorsSent. If mapping a row throws, the update and
     * setTransactionSuccessful are skipped: nothing is queued, yet the rows mapped so far are
     * still returned.
     */
    public ArrayList<ContainerAction> getUnsentErrors() {
        ArrayList<ContainerAction> actionList = TimedLists.newList();
        try {
            openDatabase();
            if (this.database.isOpen()) {
                this.database.beginTransaction();
                Cursor cursor = this.database.query("norrilor_action_table", columns, "error_queued = 0 AND error_sent = 0 AND action_error > 0", null, null, null, null);
                Gson gson = new Gson();
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    ContainerAction containerAction = new ContainerAction();
                    containerAction.setActionId(cursor.getString(1));
                    String serialised = cursor.getString(2);
                    containerAction.setSerialised(serialised);
                    containerAction.setProfileName(cursor.getString(3));
                    containerAction.setMinProfileVersion(cursor.getInt(4));
                    containerAction.setCvcqlVersion(cursor.getString(5));
                    containerAction.setExpires(cursor.getLong(6));
                    containerAction.setAbsoluteTimestamp(cursor.getLong(8));
                    containerAction.setActionTimestamp(cursor.getLong(9));
                    containerAction.setErrorTimestamp(cursor.getLong(10));
                    containerAction.setOffset(cursor.getLong(11));
                    containerAction.setActionQueued(cursor.getInt(12) == 1);
                    containerAction.setActionDisplayed(cursor.getInt(13) == 1);
                    containerAction.setActionClicked(cursor.getInt(14) == 1);
                    containerAction.setActionDismissed(cursor.getInt(15) == 1);
                    containerAction.setActionForeground(cursor.getInt(16) == 1);
                    containerAction.setActionType(CvcqlAction.Type.valueOf(cursor.getString(17)));
                    containerAction.setActionVersion(cursor.getInt(18));
                    containerAction.setActionError(cursor.getInt(19));
                    containerAction.setReceivedTimestamp(cursor.getLong(20));
                    containerAction.setCvcqlPayload(gson.fromJson(serialised, CvcqlProfileAction.class).getCvcqlNotification().getPayload());
                    actionList.add(containerAction);
                }
                cursor.close();
                ContentValues values = new ContentValues();
                values.put("error_queued", (Integer) 1);
                // Uses the same condition as the query above; changing one without the other would
                // queue rows that were never returned.
                this.database.updateWithOnConflict("norrilor_action_table", values, "error_queued = 0 AND error_sent = 0 AND action_error > 0", null, 0);
                this.database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.endTransaction();
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        return actionList;
    }

    /**
     * Mirror of markSlSent for the error pair: error_queued returns to 0 and error_sent records
     * whether sending succeeded. With sent false, the rows become eligible for getUnsentErrors
     * again.
     */
    public int markErrorsSent(ArrayList<ContainerAction> actions, boolean sent) {
        int updated = 0;
        try {
            openDatabase();
            if (this.database.isOpen()) {
                this.database.beginTransaction();
                int size = actions.size();
                String selection = "action_id IN (" + TextUtils.join(",", Collections.nCopies(size, "?")) + ")";
                String[] args = new String[size];
                for (int index = 0; index < size; index++) {
                    args[index] = actions.get(index).getActionId();
                }
                ContentValues values = new ContentValues();
                values.put("error_queued", (Integer) 0);
                values.put("error_sent", Integer.valueOf(sent ? 1 : 0));
                updated = this.database.updateWithOnConflict("norrilor_action_table", values, selection, args, 0);
                this.database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            } catch (IllegalStateException ignored) {
            } catch (SQLException ignored) {
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            if (this.database.isOpen()) {
                this.database.endTransaction();
                this.database.releaseReference();
            }
        } catch (IllegalStateException ignored) {
        } catch (SQLException ignored) {
        } catch (Exception ignored) {
        }
        return updated;
    }
}
