/*
 * Keeps postcode classification rows in an encrypted SQLCipher table, and answers lookups on them
 * by postcode or by tile. Each public method opens the database with the shared passphrase and
 * stores the handle in the database field. It then does its work and releases that reference in
 * its finally block. Every exception is caught and dropped, so callers get null, 0, an unchanged
 * list or false instead of an error. Schema version 2 is created with a fixed statement, and an
 * upgrade drops and recreates the table, discarding all stored rows.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;
import com.norrilor.serendipity.internal.storage.model.ContainerClassification;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

import app.analytics.Timing;

public final class ClassificationDatabaseHelper extends EncryptedDatabaseHelper {
    /**
     * Static, so the first constructor's lookup through DatabaseKeyProvider is reused by every
     * later instance, whatever context they are given.
     */
    public static String cachedKey = null;
    public final String passphrase;
    /**
     * Holds the handle from the most recent open by any method; close() releases the reference on
     * whatever handle is stored here last.
     */
    public SQLiteDatabase database;

    /**
     * Cursor reads use positions in this array, so reordering it breaks them: index 6 is tile_id
     * and 12 is last_used.
     */
    public final static String[] columnNames = new String[]{"_id", "classification_id", "postcode", "acorn_code", "ons_code", "experian_code", "tile_id", "nuts_1", "nuts_2", "nuts_3", "lau_1", "lau_2", "last_used"};

    public ClassificationDatabaseHelper(Context context) {
        // When the stored schema version is below 2, onUpgrade runs instead of onCreate.
        super(2, context, "cv_classification.db");
        int level = Timing.level;
        // The passphrase is looked up once and shared by later instances
        passphrase = (cachedKey == null) ? (cachedKey = DatabaseKeyProvider.getCredentials(context).first) : cachedKey;
        context.getDatabasePath("cv_classification.db").getPath();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        int level = Timing.level;
        // Every text column is NOT NULL, while acorn_code and last_used fall back to 0 when
        // omitted.
        db.execSQL("create table cv_classification_table(_id integer primary key autoincrement, classification_id text not null, postcode text not null, acorn_code integer default 0, ons_code text not null, experian_code text not null, tile_id text not null, nuts_1 text not null, nuts_2 text not null, nuts_3 text not null, lau_1 text not null, lau_2 text not null, last_used integer default 0);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int level = Timing.level;
        // No migration is done, so after an upgrade the table is empty until insertClassifications
        // refills it.
        db.execSQL("DROP TABLE IF EXISTS cv_classification_table");
        db.execSQL("create table cv_classification_table(_id integer primary key autoincrement, classification_id text not null, postcode text not null, acorn_code integer default 0, ons_code text not null, experian_code text not null, tile_id text not null, nuts_1 text not null, nuts_2 text not null, nuts_3 text not null, lau_1 text not null, lau_2 text not null, last_used integer default 0);");
    }

    public final ContainerClassification findClassification(String postcode) {
        int level = Timing.level;
        System.nanoTime();
        ContainerClassification classification = null;
        try {
            database = openReadable(passphrase);
            if (database.isOpen()) {
                // SQLite LIKE without wildcards is an equality test that ignores ASCII case; any %
                // or _ inside the postcode acts as a wildcard.
                String column = "classification_id LIKE ? AND postcode LIKE ?";
                String classificationId = "acorn";
                // The limit of "1" with no ORDER BY means that, when duplicates exist, which
                // matching row comes back is not fixed.
                Cursor cursor = database.query("cv_classification_table", columnNames, column, new String[]{classificationId, postcode}, null, null, null, "1");
                if (cursor.moveToFirst()) {
                    // The constructor takes last_used (index 12) seventh, before the nuts and lau
                    // columns, so the arguments do not follow column order.
                    classification = new ContainerClassification(cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getLong(12), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11));
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
            level = Timing.level;
        } catch (SQLException e2) {
            level = Timing.level;
        } catch (Exception e3) {
            level = Timing.level;
        } finally {
            try {
                if (database.isOpen()) {
                    level = Timing.level;
                    // Releasing here balances the reference taken by openReadable on every path
                    // that reached an open database.
                    database.releaseReference();
                }
            } catch (IllegalStateException e4) {
                level = Timing.level;
            } catch (SQLException e5) {
                level = Timing.level;
            } catch (Exception e6) {
                level = Timing.level;
            }
        }
        // Null when no row matches, when the database did not open, or when any exception was
        // swallowed.
        return classification;
    }

    public final long insertClassifications(List classifications) {
        int level = Timing.level;
        System.nanoTime();
        long l = 0L;
        String sql = "insert into cv_classification_table (classification_id, postcode, acorn_code, ons_code, experian_code, tile_id, nuts_1, nuts_2, nuts_3, lau_1, lau_2, last_used) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try {
            database = openWritable(passphrase);
            if (database.isOpen()) {
                // All rows commit together; an exception part way through skips
                // setTransactionSuccessful, so endTransaction in finally rolls back every row of
                // this batch.
                database.beginTransaction();
                // Compiled once and reused for each row; clearBindings after each insert stops one
                // row's values from carrying into the next.
                SQLiteStatement statement = database.compileStatement(sql);
                for (ContainerClassification classification : (List<ContainerClassification>) classifications) {
                    statement.bindString(1, classification.getClassificationId());
                    statement.bindString(2, classification.getPostcode());
                    statement.bindLong(3, (long) classification.getAcornCode());
                    statement.bindString(4, classification.getOnsCode());
                    statement.bindString(5, classification.getExperianCode());
                    statement.bindString(6, classification.getTileId());
                    statement.bindString(7, classification.getNuts1());
                    statement.bindString(8, classification.getNuts2());
                    statement.bindString(9, classification.getNuts3());
                    statement.bindString(10, classification.getLau1());
                    statement.bindString(11, classification.getLau2());
                    statement.bindDouble(12, classification.getLastUsed());
                    statement.executeInsert();
                    statement.clearBindings();
                }
                database.setTransactionSuccessful();
                // This is the table's total row count after the commit, not the batch size: 10
                // existing rows plus 3 inserted gives 13.
                l = DatabaseUtils.queryNumEntries(database, "cv_classification_table", null, null);
            }
        } catch (IllegalStateException e) {
            level = Timing.level;
        } catch (SQLException e2) {
            level = Timing.level;
        } catch (Exception e3) {
            level = Timing.level;
        } finally {
            try {
                if (database.isOpen()) {
                    // Commits if setTransactionSuccessful was reached, otherwise rolls back.
                    database.endTransaction();
                    level = Timing.level;
                    database.releaseReference();
                }
            } catch (IllegalStateException e4) {
                level = Timing.level;
            } catch (SQLException e5) {
                level = Timing.level;
            } catch (Exception e6) {
                level = Timing.level;
            }
        }
        return l;
    }

    /**
     * Mutates the caller's list in place and returns that same list, dropping tile ids already
     * stored under the acorn classification.
     */
    public final List removeExistingTiles(ArrayList tiles) {
        int level = Timing.level;
        System.nanoTime();
        try {
            database = openReadable(passphrase);
            if (database.isOpen()) {
                String column = "classification_id LIKE ?";
                String classificationId = "acorn";
                Cursor cursor = database.query("cv_classification_table", columnNames, column, new String[]{classificationId}, null, null, null);
                // On an empty result the cursor is already after last, so the loop body never runs
                // and the list is returned untouched.
                cursor.moveToFirst();
                // Stops scanning as soon as every tile has been removed.
                while (!cursor.isAfterLast() && tiles.size() > 0) {
                    // ArrayList.remove(Object) drops only the first equal element per stored row:
                    // tiles [A, B, A] with one stored A row leave [B, A].
                    tiles.remove(cursor.getString(6));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
            level = Timing.level;
        } catch (SQLException e2) {
            level = Timing.level;
        } catch (Exception e3) {
            level = Timing.level;
        } finally {
            try {
                if (database.isOpen()) {
                    level = Timing.level;
                    database.releaseReference();
                }
            } catch (IllegalStateException e4) {
                level = Timing.level;
            } catch (SQLException e5) {
                level = Timing.level;
            } catch (Exception e6) {
                level = Timing.level;
            }
        }
        return tiles;
    }

    public final boolean clearClassifications() {
        int level = Timing.level;
        try {
            database = openWritable(passphrase);
            if (database.isOpen()) {
                // A null where clause deletes every row, whatever its classification.
                database.delete("cv_classification_table", null, null);
                // The finally block still releases the reference before this true reaches the
                // caller.
                return true;
            }
            return false;
        } catch (IllegalStateException e) {
            level = Timing.level;
        } catch (SQLException e2) {
            level = Timing.level;
        } catch (Exception e3) {
            level = Timing.level;
        } finally {
            try {
                if (database.isOpen()) {
                    level = Timing.level;
                    database.releaseReference();
                }
            } catch (IllegalStateException e4) {
                level = Timing.level;
            } catch (SQLException e5) {
                level = Timing.level;
            } catch (Exception e6) {
                level = Timing.level;
            }
        }
        // Reached only after an exception was swallowed; a database that did not open returns
        // false earlier.
        return false;
    }

    @Override
    public final void close() {
        int level = Timing.level;
        if (database != null) {
            // Releases only the last stored handle, and leaves the field pointing at it.
            database.releaseReference();
        }
    }
}
