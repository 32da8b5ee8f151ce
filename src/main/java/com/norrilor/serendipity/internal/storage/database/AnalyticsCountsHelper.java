/*
 * Keeps per-day analytics tallies in one table of an encrypted SQLCipher database, with one row
 * per day of the year and one integer column per counted event. incrementCount and addToCount read
 * the day's row and write back the column plus an amount, or insert a new row holding just that
 * amount when the day has none. loadDayCounts copies a row into a DayCounts, and clearCounts
 * deletes every row. Each operation opens a handle with a passphrase fetched once into a static
 * field, keeps it in database8, and releases it in a finally block. Failures are swallowed, so
 * callers get no error signal beyond clearCounts' boolean.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import analytics.DayCounts;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Relies on EncryptedDatabaseHelper's openWritable and openReadable, which take the passphrase and
 * return the SQLCipher handle that every method here works through.
 */
public final class AnalyticsCountsHelper extends EncryptedDatabaseHelper {
  /**
   * Shared by all instances and filled by the first constructor to run; later instances reuse it
   * without calling the key provider, whatever Context they are given.
   */
  public static String cachedKey;

  private static final String TABLE_NAME = "analytics_counts_table";
  private static final String COLUMN_ID = "_id";
  private static final String COLUMN_DAY_OF_YEAR = "day_of_year";
  private static final String COLUMN_AUTH = "count_auth";
  private static final String COLUMN_CONFIG = "count_config";
  private static final String COLUMN_DECIMATION = "count_decimation";
  private static final String COLUMN_POI = "count_poi";
  private static final String COLUMN_SCHEDULE_FAILED = "count_schedule_failed";
  private static final String COLUMN_CONNECTIVITY_SCHEDULE_FAILED =
          "count_connectivity_schedule_failed";
  private static final String COLUMN_ACTIVITY_SCHEDULE_FAILED =
          "count_activity_schedule_failed";
  private static final String COLUMN_DEVICE_SCHEDULE_FAILED =
          "count_device_schedule_failed";
  private static final String COLUMN_LOCATION = "count_location";
  private static final String COLUMN_ACTIVITY = "count_activity";
  private static final String COLUMN_GEOFENCE = "count_geofence";
  private static final String COLUMN_PROFILES = "count_profiles";

  /**
   * Order matters here. Position 0 is the row id read by getLong(0), and positions 2 through 13
   * match both the insert placeholders 2 through 13 and the cursor indexes read in loadDayCounts,
   * so reordering or adding a column breaks those mappings.
   */
  public static final String[] columnNames = {
          COLUMN_ID,
          COLUMN_DAY_OF_YEAR,
          COLUMN_AUTH,
          COLUMN_CONFIG,
          COLUMN_DECIMATION,
          COLUMN_POI,
          COLUMN_SCHEDULE_FAILED,
          COLUMN_CONNECTIVITY_SCHEDULE_FAILED,
          COLUMN_ACTIVITY_SCHEDULE_FAILED,
          COLUMN_DEVICE_SCHEDULE_FAILED,
          COLUMN_LOCATION,
          COLUMN_ACTIVITY,
          COLUMN_GEOFENCE,
          COLUMN_PROFILES
  };

  /**
   * Holds the handle of the most recent operation so that its finally block, and close(), can
   * release it; each call overwrites it.
   */
  public SQLiteDatabase database8;
  /**
   * Per-instance copy of cachedKey, taken at construction and passed to every open call.
   */
  public final String passphrase;

  public AnalyticsCountsHelper(final Context context) {
    super(4, context, "analytics_counts.db");

    // The database key is fetched once and shared by all instances
    if(null == cachedKey) {
      // Only the first element of the returned credentials is kept, and it is used as the database
      // passphrase.
      cachedKey = DatabaseKeyProvider.getCredentials(context).first;
    }
    passphrase = cachedKey;

    context.getDatabasePath("analytics_counts.db").getPath();
  }


  @Override public final void onCreate(SQLiteDatabase database) {
    // Every counter defaults to 0, and day_of_year has no unique constraint. One row per day holds
    // only because the increment methods insert a row just when none matches the day.
    database.execSQL("create table analytics_counts_table(_id integer primary key autoincrement, "
            + COLUMN_DAY_OF_YEAR + " integer default 0, "
            + COLUMN_AUTH + " integer default 0, "
            + COLUMN_CONFIG + " integer default 0, "
            + COLUMN_DECIMATION + " integer default 0, "
            + COLUMN_POI + " integer default 0, "
            + COLUMN_SCHEDULE_FAILED + " integer default 0, "
            + COLUMN_CONNECTIVITY_SCHEDULE_FAILED + " integer default 0, "
            + COLUMN_ACTIVITY_SCHEDULE_FAILED + " integer default 0, "
            + COLUMN_DEVICE_SCHEDULE_FAILED + " integer default 0, "
            + COLUMN_LOCATION + " integer default 0, "
            + COLUMN_ACTIVITY + " integer default 0, "
            + COLUMN_GEOFENCE + " integer default 0, "
            + COLUMN_PROFILES + " integer default 0"
            + ");");
  }


  @Override public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    // Any version change drops the table and rebuilds it empty, so all stored counts are lost on
    // upgrade.
    database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    database.execSQL("create table analytics_counts_table(_id integer primary key autoincrement, "
            + COLUMN_DAY_OF_YEAR + " integer default 0, "
            + COLUMN_AUTH + " integer default 0, "
            + COLUMN_CONFIG + " integer default 0, "
            + COLUMN_DECIMATION + " integer default 0, "
            + COLUMN_POI + " integer default 0, "
            + COLUMN_SCHEDULE_FAILED + " integer default 0, "
            + COLUMN_CONNECTIVITY_SCHEDULE_FAILED + " integer default 0, "
            + COLUMN_ACTIVITY_SCHEDULE_FAILED + " integer default 0, "
            + COLUMN_DEVICE_SCHEDULE_FAILED + " integer default 0, "
            + COLUMN_LOCATION + " integer default 0, "
            + COLUMN_ACTIVITY + " integer default 0, "
            + COLUMN_GEOFENCE + " integer default 0, "
            + COLUMN_PROFILES + " integer default 0"
            + ");");
  }

  /**
   * Adds one to the named column in the row for dayOfYear. The column must be one of the count_
   * names: on an existing row any other name fails getColumnIndexOrThrow and the exception is
   * swallowed, while on a new row it matches no switch case, so only the day is bound. Example:
   * day 45 with count_poi 3 becomes 4, and with no row for day 45 a new row is inserted with
   * count_poi 1.
   */
  public final void incrementCount(final String column, final int dayOfYear) {
    System.nanoTime();

    final String selection = COLUMN_DAY_OF_YEAR + " = " + dayOfYear;

    try {
      database8 = openWritable(passphrase);
      if (database8.isOpen()) {
        final Cursor cursor = database8.query(TABLE_NAME, columnNames, selection, null, null, null, null);

        // Only the first matching row is read and updated; any further rows for the same day stay
        // untouched.
        if (cursor.moveToFirst()) {
          // Index 0 is _id because columnNames starts with it, and the update below targets that
          // exact row.
          final long existingRowId = cursor.getLong(0);

          final String whereClause = COLUMN_ID + " = " + existingRowId;
          cursor.getColumnIndex(column);
          final ContentValues cv = new ContentValues();
          // The new value is computed in Java from the value just read, then written back to the
          // row by its id.
          cv.put(column, cursor.getInt(cursor.getColumnIndexOrThrow(column)) + 1);
          // The cursor can be closed before the update because the value it held is already copied
          // into cv.
          cursor.close();

          database8.updateWithOnConflict(TABLE_NAME, cv, whereClause, null, SQLiteDatabase.CONFLICT_NONE);

        } else {
          cursor.close();

          // No row for this day yet: insert one with the given column set to 1
          final SQLiteStatement compiledStatement =
                  database8.compileStatement("insert into " + TABLE_NAME
                          + " (" + COLUMN_DAY_OF_YEAR + ", "
                          + COLUMN_AUTH + ", "
                          + COLUMN_CONFIG + ", "
                          + COLUMN_DECIMATION + ", "
                          + COLUMN_POI + ", "
                          + COLUMN_SCHEDULE_FAILED + ", "
                          + COLUMN_CONNECTIVITY_SCHEDULE_FAILED + ", "
                          + COLUMN_ACTIVITY_SCHEDULE_FAILED + ", "
                          + COLUMN_DEVICE_SCHEDULE_FAILED + ", "
                          + COLUMN_LOCATION + ", "
                          + COLUMN_ACTIVITY + ", "
                          + COLUMN_GEOFENCE + ", "
                          + COLUMN_PROFILES
                          + ")"
                          + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

          compiledStatement.bindLong(1, dayOfYear);

          // Each placeholder index equals the column's position in columnNames; for example,
          // count_location is at position 10 and is bound at placeholder 10.
          switch (column) {
            case COLUMN_AUTH:
              compiledStatement.bindLong(2, 1);
              break;
            case COLUMN_CONFIG:
              compiledStatement.bindLong(3, 1);
              break;
            case COLUMN_DECIMATION:
              compiledStatement.bindLong(4, 1);
              break;
            case COLUMN_POI:
              compiledStatement.bindLong(5, 1);
              break;
            case COLUMN_SCHEDULE_FAILED:
              compiledStatement.bindLong(6, 1);
              break;
            case COLUMN_CONNECTIVITY_SCHEDULE_FAILED:
              compiledStatement.bindLong(7, 1);
              break;
            case COLUMN_ACTIVITY_SCHEDULE_FAILED:
              compiledStatement.bindLong(8, 1);
              break;
            case COLUMN_DEVICE_SCHEDULE_FAILED:
              compiledStatement.bindLong(9, 1);
              break;
            case COLUMN_LOCATION:
              compiledStatement.bindLong(10, 1);
              break;
            case COLUMN_ACTIVITY:
              compiledStatement.bindLong(11, 1);
              break;
            case COLUMN_GEOFENCE:
              compiledStatement.bindLong(12, 1);
              break;
            case COLUMN_PROFILES:
              compiledStatement.bindLong(13, 1);
              break;
          }

          compiledStatement.executeInsert();
        }
      }
    } catch (IllegalStateException e) {
      // ignored
    } catch (IllegalArgumentException e) {
      // ignored
    } catch (SQLException sql) {
      // ignored
    } catch (Exception any) {
      // ignored
    } finally {
      // Runs whether or not the work succeeded; a failure while releasing is swallowed too, so the
      // method never throws to its caller.
      try {
        if (database8.isOpen()) {
          database8.releaseReference();
        }
      } catch (IllegalStateException e) {
        // ignored
      } catch (SQLException sql) {
        // ignored
      } catch (Exception any) {
        // ignored
      }
    }
  }

  /**
   * Follows the same flow as incrementCount but adds size instead of one; note that dayOfYear
   * comes first and column last here. Example: count_location 7 on day 45 with size 5 becomes 12,
   * and with no row a new row is inserted with count_location 5. A negative size lowers the count.
   */
  public final void addToCount(final int dayOfYear, final int size, final String column) {
    System.nanoTime();

    final String selection = COLUMN_DAY_OF_YEAR + " = " + dayOfYear;

    try {
      database8 = openWritable(passphrase);
      if (database8.isOpen()) {
        final Cursor cursor = database8.query(TABLE_NAME, columnNames, selection, null, null, null, null);

        if (cursor.moveToFirst()) {
          final long existingRowId = cursor.getLong(0);

          final String whereClause = COLUMN_ID + " = " + existingRowId;
          final ContentValues cv = new ContentValues();
          // The stored int plus size is computed as an int, so a sum past Integer.MAX_VALUE wraps
          // to a negative value before it is written.
          cv.put(column, cursor.getInt(cursor.getColumnIndexOrThrow(column)) + size);
          cursor.close();

          database8.updateWithOnConflict(TABLE_NAME, cv, whereClause, null, SQLiteDatabase.CONFLICT_NONE);

        } else {
          cursor.close();

          // No row for this day yet: insert one with the given column set to size
          final SQLiteStatement compiledStatement =
                  database8.compileStatement("insert into " + TABLE_NAME
                          + " (" + COLUMN_DAY_OF_YEAR + ", "
                          + COLUMN_AUTH + ", "
                          + COLUMN_CONFIG + ", "
                          + COLUMN_DECIMATION + ", "
                          + COLUMN_POI + ", "
                          + COLUMN_SCHEDULE_FAILED + ", "
                          + COLUMN_CONNECTIVITY_SCHEDULE_FAILED + ", "
                          + COLUMN_ACTIVITY_SCHEDULE_FAILED + ", "
                          + COLUMN_DEVICE_SCHEDULE_FAILED + ", "
                          + COLUMN_LOCATION + ", "
                          + COLUMN_ACTIVITY + ", "
                          + COLUMN_GEOFENCE + ", "
                          + COLUMN_PROFILES
                          + ")"
                          + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

          compiledStatement.bindLong(1, dayOfYear);

          // Uses the same placeholder mapping as incrementCount, binding size in place of 1.
          switch (column) {
            case COLUMN_AUTH:
              compiledStatement.bindLong(2, size);
              break;
            case COLUMN_CONFIG:
              compiledStatement.bindLong(3, size);
              break;
            case COLUMN_DECIMATION:
              compiledStatement.bindLong(4, size);
              break;
            case COLUMN_POI:
              compiledStatement.bindLong(5, size);
              break;
            case COLUMN_SCHEDULE_FAILED:
              compiledStatement.bindLong(6, size);
              break;
            case COLUMN_CONNECTIVITY_SCHEDULE_FAILED:
              compiledStatement.bindLong(7, size);
              break;
            case COLUMN_ACTIVITY_SCHEDULE_FAILED:
              compiledStatement.bindLong(8, size);
              break;
            case COLUMN_DEVICE_SCHEDULE_FAILED:
              compiledStatement.bindLong(9, size);
              break;
            case COLUMN_LOCATION:
              compiledStatement.bindLong(10, size);
              break;
            case COLUMN_ACTIVITY:
              compiledStatement.bindLong(11, size);
              break;
            case COLUMN_GEOFENCE:
              compiledStatement.bindLong(12, size);
              break;
            case COLUMN_PROFILES:
              compiledStatement.bindLong(13, size);
              break;
          }

          compiledStatement.executeInsert();
        }
      }
    } catch (IllegalStateException e) {
      // ignored
    } catch (IllegalArgumentException e) {
      // ignored
    } catch (SQLException sql) {
      // ignored
    } catch (Exception any) {
      // ignored
    } finally {
      try {
        if (database8.isOpen()) {
          database8.releaseReference();
        }
      } catch (IllegalStateException e) {
        // ignored
      } catch (SQLException sql) {
        // ignored
      } catch (Exception any) {
        // ignored
      }
    }
  }

  /**
   * Always returns a DayCounts for dayOfYear. When no row matches or any step fails, its fields
   * stay as the DayCounts constructor set them.
   */
  public final DayCounts loadDayCounts(final int dayOfYear) {
    System.nanoTime();

    DayCounts dayCounts = new DayCounts(dayOfYear);

    final String selection = COLUMN_DAY_OF_YEAR + " = " + dayOfYear;

    try {
      // Gets the readable handle through openDatabase, which also stores it in database8 so the
      // finally block can release it.
      openDatabase();
      if (database8.isOpen()) {
        final Cursor cursor = database8.query(TABLE_NAME, columnNames, selection, null, null, null, null);

        if (cursor.moveToFirst()) {
          // Indexes 2 through 13 follow the columnNames order passed to query, so each field reads
          // its own column.
          dayCounts.countAuth = cursor.getInt(2);
          dayCounts.countConfig = cursor.getInt(3);
          dayCounts.countDecimation = cursor.getInt(4);
          dayCounts.countPoi = cursor.getInt(5);
          dayCounts.countScheduleFailed = cursor.getInt(6);
          dayCounts.countConnectivityScheduleFailed = cursor.getInt(7);
          dayCounts.countActivityScheduleFailed = cursor.getInt(8);
          dayCounts.countDeviceScheduleFailed = cursor.getInt(9);
          dayCounts.countLocation = cursor.getInt(10);
          dayCounts.countActivity = cursor.getInt(11);
          dayCounts.countGeofence = cursor.getInt(12);
          dayCounts.countProfiles = cursor.getInt(13);
        }

        // Reached whether or not a row matched, so the cursor is closed after the query in both
        // cases.
        cursor.close();
      }
    } catch (IllegalStateException e) {
      // ignored
    } catch (SQLException sql) {
      // ignored
    } catch (Exception any) {
      // ignored
    } finally {
      try {
        if (database8.isOpen()) {
          database8.releaseReference();
        }
      } catch (IllegalStateException e) {
        // ignored
      } catch (SQLException sql) {
        // ignored
      } catch (Exception any) {
        // ignored
      }
    }

    return dayCounts;
  }

  /**
   * Assigns the handle instead of returning it, so callers reach it through database8.
   */
  public final void openDatabase() {
    database8 = openReadable(passphrase);
  }

  /**
   * Releases whatever handle database8 holds at that moment, if there is one still open.
   */
  @Override public final void close() {
    if (database8 != null && database8.isOpen()) {
      database8.releaseReference();
    }
  }

  /**
   * Deletes every row for every day. Returns true only when delete returns without throwing, and
   * false when the handle is not open or any exception occurs.
   */
  public final boolean clearCounts() {
    boolean cleared = false;

    try {
      database8 = openWritable(passphrase);
      if (database8.isOpen()) {
        database8.delete(TABLE_NAME, null, null);
        cleared = true;
      }
    } catch (IllegalStateException e) {
      // ignored
    } catch (SQLException sql) {
      // ignored
    } catch (Exception any) {
      // ignored
    } finally {
      try {
        if (database8.isOpen()) {
          database8.releaseReference();
        }
      } catch (IllegalStateException e) {
        // ignored
      } catch (SQLException sql) {
        // ignored
      } catch (Exception any) {
        // ignored
      }
    }

    return cleared;
  }
}
