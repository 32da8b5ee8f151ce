/*
 * Stores visited clusters in one table of an SQLCipher-encrypted SQLite database, one row per
 * cluster, with tags and journey events saved as Gson JSON text. The write methods each open a
 * writable handle into the shared field database10, work inside a transaction and release the
 * handle in a finally block. loadClusters opens a readable handle through openDatabase instead.
 * Every method swallows all exceptions, so on failure callers see an empty or partial list or a
 * count of 0. The encryption key is fetched once and cached in a static field for all later
 * instances.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.norrilor.serendipity.internal.lifecycle.cluster.VisitedCluster;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import serendipity.TimedLists;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public final class VisitedClusterDatabase extends EncryptedDatabaseHelper {

    /**
     * loadClusters reads results by index into this array, so the order must match: index 6 is
     * end, 7 is offset, 11 is duration. Reordering it breaks every read.
     */
    public static final String[] columns = new String[]{"_id", "visited_cluster_id", "visited_cluster_label", "latitude", "longitude",
            "start", "end", "offset", "visited_cluster_type", "visited_cluster_tags",
            "journey_events", "duration"};
    /**
     * Static so that the first constructor asks DatabaseKeyProvider and every later instance
     * reuses the cached value.
     */
    public static String sharedEncryptionKey;
    public final String encryptionKey;
    /**
     * Each open reassigns this field, so every finally block releases the handle that its own
     * method just stored.
     */
    public SQLiteDatabase database10;

    public VisitedClusterDatabase(Context context) {
        // Version 1; a different version triggers onUpgrade.
        super(1, context, "visited_cluster_cvc.db");
        String key = VisitedClusterDatabase.sharedEncryptionKey;
        if (key == null) {
            VisitedClusterDatabase.sharedEncryptionKey = key = DatabaseKeyProvider.getCredentials(context).first;
        }

        encryptionKey = key;
        context.getDatabasePath("visited_cluster_cvc.db").getPath();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table visited_cluster_table(_id integer primary key autoincrement, visited_cluster_id text not null, visited_cluster_label text not null, latitude real not null, longitude real not null, start integer default 0, end integer default 0, offset integer default 0, visited_cluster_type text not null, visited_cluster_tags text not null, journey_events text not null, duration integer default 0);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        // Upgrading discards every stored cluster before the table is recreated with the current
        // schema.
        db.execSQL("DROP TABLE IF EXISTS visited_cluster_table");
        onCreate(db);
    }

    public void openDatabase() {
        database10 = openReadable(encryptionKey);
    }

    @Override
    public void close() {
        // Releases only the handle last assigned by openDatabase or a write method, if it is
        // still open.
        if (database10 != null && database10.isOpen()) {
            database10.releaseReference();
        }
    }

    public void insertClusters(ArrayList clusters) {
        System.nanoTime();
        String sql = "insert into visited_cluster_table (visited_cluster_id, visited_cluster_label, latitude, longitude, start, end, offset, visited_cluster_type, visited_cluster_tags, journey_events, duration) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        try {
            // All inserts run in one transaction, so either the whole list is stored or none of it
            // is.
            database10 = openWritable(encryptionKey);
            if (database10.isOpen()) {
                Gson gson = new Gson();
                // The type tokens keep the generic element types, so Gson writes each list element
                // with its real type.
                Type journeyEventListType = new JourneyEventListType().getType();
                Type clusterTagsListType = new ClusterTagsListType().getType();
                database10.beginTransaction();
                // Compiled once and reused for every row.
                SQLiteStatement statement = database10.compileStatement(sql);

                VisitedCluster visitedCluster;
                // The update clause runs clearBindings after each insert, so no value carries over
                // into the next row.
                for(Iterator iterator = clusters.iterator(); iterator.hasNext(); statement.clearBindings()) {
                    visitedCluster = (VisitedCluster)iterator.next();
                   statement.bindString(1, visitedCluster.getVisitedClusterId());
                    statement.bindString(2, visitedCluster.getClusterLabel());
                    statement.bindDouble(3, visitedCluster.getLatitude());
                    statement.bindDouble(4, visitedCluster.getLongitude());
                    statement.bindLong(5, visitedCluster.getStartTime());
                    statement.bindLong(6, visitedCluster.getEndTime());
                    statement.bindLong(7, visitedCluster.getOffset());
                    // Stored by enum name. loadClusters maps it back with valueOf, so renaming a
                    // constant makes older rows fail to load.
                    statement.bindString(8, visitedCluster.getVisitedClusterType().name());
                    statement.bindString(9, gson.toJson(visitedCluster.getClusterTags(), clusterTagsListType));
                    statement.bindString(10, gson.toJson(visitedCluster.getJourneyEvents(), journeyEventListType));
                  statement.bindLong(11, visitedCluster.getDuration());
                   statement.executeInsert();
                }

                // If any row throws, this line is skipped and endTransaction in the finally block
                // rolls back the rows already inserted.
                database10.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database10.isOpen()) {
                    // Commits or rolls back depending on whether the transaction was marked
                    // successful, then releases the handle.
                    database10.endTransaction();
                    database10.releaseReference();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }

        }
    }

    public int deleteClustersBefore(long maxStart) {
        System.nanoTime();
        int deletedCount = 0;

        try {
            database10 = openWritable(encryptionKey);
            if (database10.isOpen()) {
                database10.beginTransaction();
                // Rows with start strictly below maxStart are deleted. For example, maxStart 1000
                // removes a row with start 999 and keeps one with start 1000.
                String where = "start < " + String.valueOf(maxStart);
                // Stays 0 if the handle is not open or any exception is thrown.
                deletedCount = database10.delete("visited_cluster_table", where, null);
                database10.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database10.isOpen()) {
                    database10.endTransaction();
                    database10.releaseReference();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }

        }

        return deletedCount;
    }

    // Finds the end time of the latest VISITED cluster and loads every cluster ending at or after it.
    public ArrayList loadClusters() {
        ArrayList list = TimedLists.newList();
        try {
            this.openDatabase();
            if (this.database10.isOpen()) {
                SQLiteDatabase database = this.database10;
                String table = "visited_cluster_table";
                String[] projection = columns;
                String selection = "visited_cluster_type LIKE ?";
                // Without wildcards, LIKE matches only the enum name, ignoring ASCII case.
                String[] selectionArgs = new String[]{VisitedCluster.VisitedClusterType.VISITED.name()};
                String groupBy = null;
                String having = null;
                // Sorting by end descending with limit 1 yields the row with the latest end.
                String orderBy = "end DESC";
                String limit = "1";
                Cursor cursor = database.query(table, projection, selection, selectionArgs, groupBy, having, orderBy, limit);
                if (cursor.moveToFirst()) {
                    // Index 6 of columns is end.
                    long lastEnd = cursor.getLong(6);
                    cursor.close();
                     database = this.database10;
                    table = "visited_cluster_table";
                    projection = columns;
                    selection = "end >= ?";
                    // This filter ignores type, so rows of any type ending at or after lastEnd are
                    // returned. For example, if the latest VISITED row ends at 5000, rows ending
                    // at 5000 and 7000 come back in that order and a row ending at 4000 does not.
                    selectionArgs = new String[]{Long.toString(lastEnd)};
                    groupBy = null;
                    having = null;
                    orderBy = "end ASC";
                     cursor = database.query(table, projection, selection, selectionArgs, groupBy, having, orderBy);
                    Gson gson = new Gson();
                     Type journeyEventsType = (new JourneyEventsTypeToken()).getType();
                   Type clustertagsType = (new ClusterTagsTypeToken()).getType();
                    cursor.moveToFirst();

                    while(!cursor.isAfterLast()) {
                       // The constructor takes duration (index 11) before offset (index 7).
                       VisitedCluster visitedCluster = new VisitedCluster(cursor.getString(1), cursor.getString(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getLong(5), cursor.getLong(6),  cursor.getLong(11),cursor.getLong(7));
                       // valueOf throws on an unknown name. The catch below then stops the loop,
                       // and only the clusters added before that row are returned.
                       visitedCluster.setVisitedClusterType(VisitedCluster.VisitedClusterType.valueOf(cursor.getString(8)));
                        visitedCluster.setJourneyEvents((List)gson.fromJson(cursor.getString(10), journeyEventsType));
                        visitedCluster.setClusterTags((List)gson.fromJson(cursor.getString(9), clustertagsType));
                        list.add(visitedCluster);
                        cursor.moveToNext();
                    }
                }

                // Closes whichever cursor is still open: the first one when no VISITED row exists,
                // or the second query's cursor otherwise.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (this.database10.isOpen()) {
                    // Only a read was done, so the handle is released without ending a
                    // transaction.
                    this.database10.releaseReference();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }

        }

        // Empty if no VISITED row exists or the query fails before any row is read.
        return list;
    }
}
