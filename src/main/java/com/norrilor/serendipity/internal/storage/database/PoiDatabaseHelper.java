/*
 * Keeps points of interest (poi id, geohash, last-used time) in one encrypted SQLCipher table and
 * supports bulk insert, lookup by id, full scans, timestamp refresh, age-based eviction and
 * wiping. Each data method follows one pattern: open() stores a writable handle in the shared
 * database field, work runs only if that handle is open, exceptions are swallowed, and the finally
 * block releases the handle. Failures therefore come back as default results (0, empty maps,
 * false) instead of exceptions. Multi-row writes in insertPois and evictOlderThan run inside a
 * transaction that is ended in the finally block.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Pair;

import com.norrilor.serendipity.internal.modules.poi.model.ContainerPOI;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public final class PoiDatabaseHelper extends EncryptedDatabaseHelper {
  private static final String POIS_TABLE = "pois_table";
  /**
   * The cursor readers depend on this order: index 1 is poi_id, 2 is geohash and 3 is last_used.
   */
  public static final String[] columns =
      new String[] {"_id", "poi_id", "geohash", "last_used"};
  /**
   * Replaced on each open(), and read by the method that called it until its finally block
   * releases it.
   */
  public SQLiteDatabase database;
  public final String passphrase;

  /**
   * Static, so the key is fetched from DatabaseKeyProvider once and reused by every later instance
   * in the process.
   */
  public static String sharedKey;

  public PoiDatabaseHelper(Context context) {
    // Schema version 1, so onUpgrade runs only when a higher version is passed here.
    super(1, context, "pois.db");
    if (sharedKey == null) {
      // Only the first element of the credential pair is used as the passphrase.
      sharedKey = DatabaseKeyProvider.getCredentials(context).first;
    }
    passphrase = sharedKey;
    // Resolves the database path; the result is not used.
    context.getDatabasePath("pois.db").getPath();
  }

  public final void open() {
    this.database = this.openWritable(passphrase);
  }

  /** Counts the number of rows in the POIs table. */
  public final long countPois() {
    long num = 0L;
    try {
      open();
      // If open() throws, the catch blocks leave num at 0 and the finally block still runs.
      if (database.isOpen()) {
        num = DatabaseUtils.queryNumEntries(database, POIS_TABLE, null, null);
      }
    } catch (IllegalStateException e) {
    } catch (SQLException e) {
    } catch (Exception e) {
    } finally {
      try {
        if (database.isOpen()) {
          this.database.releaseReference();
        }
      } catch (IllegalStateException e) {
      } catch (SQLException e) {
      } catch (Exception e) {
      }
    }
    return num;
  }

  /** Inserts POIs into the datastore and returns the resulting row count. */
  public final long insertPois(List<ContainerPOI> pois) {
    long num = 0L;
    try {
      open();
      if (database.isOpen()) {
        database.beginTransaction();
        final SQLiteStatement statement =
            this.database.compileStatement(
                "insert into pois_table (poi_id, geohash, last_used) values (?, ?, ?)");
        // One compiled statement serves every row, and clearBindings resets it between rows. With
        // an empty list nothing is inserted, and the method still returns the current row count.
        for (final ContainerPOI poi : pois) {
          statement.bindString(1, poi.getPoiId());
          statement.bindString(2, poi.getGeohash());
          statement.bindDouble(3, poi.getLastUsed());
          // poi_id has no unique constraint, so inserting an id that already exists adds a second
          // row.
          statement.executeInsert();
          statement.clearBindings();
        }
        database.setTransactionSuccessful();
        // Returns the table's total row count, not the number inserted. For example, 10 existing
        // rows plus 3 new POIs gives 13.
        num = DatabaseUtils.queryNumEntries(database, POIS_TABLE, null, null);
      }
    } catch (IllegalStateException e) {
    } catch (SQLException e) {
    } catch (Exception e) {
    } finally {
      try {
        if (database.isOpen()) {
          // endTransaction commits only if setTransactionSuccessful was reached. An exception
          // partway through the loop therefore rolls back the whole batch, and num stays 0.
          this.database.endTransaction();
          this.database.releaseReference();
        }
      } catch (IllegalStateException e) {
      } catch (SQLException e) {
      } catch (Exception e) {
      }
    }
    return num;
  }

  /** Evict POIs older than the provided timestamp (as epoch in UTC milliseconds). */
  public final int evictOlderThan(long time) {
    int num = 0;
    try {
      open();
      if (database.isOpen()) {
        database.beginTransaction();
        // The comparison is strict. With time 1000, a row with last_used 999 is deleted and one
        // with 1000 is kept.
        final String clause = "last_used < " + time;
        num = database.delete(POIS_TABLE, clause, null);
        database.setTransactionSuccessful();
      }
    } catch (IllegalStateException e) {
    } catch (SQLException e) {
    } catch (Exception e) {
    } finally {
      try {
        if (database.isOpen()) {
          this.database.endTransaction();
          this.database.releaseReference();
        }
      } catch (IllegalStateException e) {
      } catch (SQLException e) {
      } catch (Exception e) {
      }
    }
    return num;
  }

  /** Loads the POIs with the given ids from the datastore. */
  public final HashMap<String, ContainerPOI> loadPois(String[] ids) {
    HashMap<String, ContainerPOI> pois = new HashMap<>();
    try {
      open();
      if (database.isOpen()) {
        // Builds one placeholder per id. For example, three ids give "poi_id IN (?,?,?)", and the
        // ids array itself supplies the bound values.
        final String where = "poi_id IN (" + TextUtils.join(",", Collections.nCopies(ids.length, "?")) + ")";
        final Cursor cursor = database.query(POIS_TABLE, columns, where, ids, null, null, null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          final String id = cursor.getString(1);
          final String geohash = cursor.getString(2);
          final long lastUsed = cursor.getLong(3);
          // If several rows share a poi_id, the row read last overwrites the earlier ones in the
          // map.
          pois.put(id, new ContainerPOI(id, geohash, lastUsed));
          cursor.moveToNext();
        }
        cursor.close();
      }
    } catch (IllegalStateException e) {
    } catch (SQLException e) {
    } catch (Exception e) {
    } finally {
      try {
        if (this.database.isOpen()) {
          this.database.releaseReference();
        }
      } catch (IllegalStateException e) {
      } catch (SQLException e) {
      } catch (Exception e) {
      }
    }
    return pois;
  }

  /** Loads all POI ids from the datastore together with their geohashes. */
  public final HashMap<String, String> loadGeohashes() {
    HashMap<String, String> pois = new HashMap<>();
    try {
      open();
      if (database.isOpen()) {
        final Cursor cursor = database.query(POIS_TABLE, columns, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          // Maps poi_id to geohash. When ids repeat, the last row read wins.
          pois.put(cursor.getString(1), cursor.getString(2));
          cursor.moveToNext();
        }
        cursor.close();
      }
    } catch (IllegalStateException e) {
    } catch (SQLException e) {
    } catch (Exception e) {
    } finally {
      try {
        if (this.database.isOpen()) {
          this.database.releaseReference();
        }
      } catch (IllegalStateException e) {
      } catch (SQLException e) {
      } catch (Exception e) {
      }
    }
    return pois;
  }

  /** Loads all POIs from the datastore and stores geohashes and last used values in separate maps. */
  public final Pair<HashMap<String, String>, HashMap<String, Long>> loadEntries() {
    HashMap<String, String> geohashes = new HashMap<>();
    HashMap<String, Long> lastUsed = new HashMap<>();
    try {
      open();
      if (database.isOpen()) {
        final Cursor cursor = database.query(POIS_TABLE, columns, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          final String id = cursor.getString(1);
          final String geohash = cursor.getString(2);
          final long time = cursor.getLong(3);
          // Both maps are filled from the same row, so they hold the same key set.
          geohashes.put(id, geohash);
          lastUsed.put(id, time);
          cursor.moveToNext();
        }
        cursor.close();
      }
    } catch (IllegalStateException e) {
    } catch (SQLException e) {
    } catch (Exception e) {
    } finally {
      try {
        if (this.database.isOpen()) {
          this.database.releaseReference();
        }
      } catch (IllegalStateException e) {
      } catch (SQLException e) {
      } catch (Exception e) {
      }
    }
    return new Pair<>(geohashes, lastUsed);
  }

  /** Updates the lastUsed timestamp of the provided POIs. */
  public final int touchPois(String[] ids) {
    int num = 0;
    try {
      open();
      if (database.isOpen()) {
        final String where = "poi_id IN (" + TextUtils.join(",", Collections.nCopies(ids.length, "?")) + ")";
        final ContentValues values = new ContentValues();
        // Every matched row gets the same millisecond epoch value, which is the unit
        // evictOlderThan compares against.
        values.put("last_used", System.currentTimeMillis());
        // Returns the number of rows changed. Because poi_id can repeat, this can be larger than
        // ids.length.
        num = database.updateWithOnConflict(POIS_TABLE, values, where, ids, SQLiteDatabase.CONFLICT_NONE);
      }
    } catch (IllegalStateException e) {
    } catch (SQLException e) {
    } catch (Exception e) {
    } finally {
      try {
        if (this.database.isOpen()) {
          this.database.releaseReference();
        }
      } catch (IllegalStateException e) {
      } catch (SQLException e) {
      } catch (Exception e) {
      }
    }
    return num;
  }

  /** Deletes all entries. */
  public final boolean clearAll() {
    try {
      open();
      if (database.isOpen()) {
        // A null where clause deletes every row.
        database.delete(POIS_TABLE, null, null);
        // The finally block still releases the handle before this true reaches the caller. false
        // means the handle was not open or an exception occurred.
        return true;
      }
    } catch (IllegalStateException e) {
    } catch (SQLException e) {
    } catch (Exception e) {
    } finally {
      try {
        if (database.isOpen()) {
          this.database.releaseReference();
        }
      } catch (IllegalStateException e) {
      } catch (SQLException e) {
      } catch (Exception e) {
      }
    }
    return false;
  }

  @Override
  public final void close() {
    // The null check covers a close() call before any open() has assigned the field.
    if (this.database != null && this.database.isOpen()) {
      this.database.releaseReference();
    }
  }

  @Override
  public final void onCreate(SQLiteDatabase database) {
    // _id is an autoincrement key, and last_used defaults to 0 when no value is given.
    database.execSQL("create table " + POIS_TABLE + "(_id integer primary key autoincrement, poi_id text not null, geohash text not null, last_used integer default 0);");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    // An upgrade drops all stored POIs and recreates an empty table with the same schema as
    // onCreate.
    database.execSQL("DROP TABLE IF EXISTS " + POIS_TABLE);
    database.execSQL("create table " + POIS_TABLE + "(_id integer primary key autoincrement, poi_id text not null, geohash text not null, last_used integer default 0);");
  }
}
