/*
 * Keeps clustering results in one table of an encrypted SQLCipher database and reads them back as
 * Cluster objects. Each cluster becomes one row: the label, type name and counts go in plain
 * columns, and the point set and tag list are stored as Gson JSON text. Every public operation
 * opens its own handle with the shared passphrase, stores it in database5 and releases that
 * reference in a finally block. Errors are caught inside each method, so callers see only a
 * default result: false, 0, null or an empty or partly filled list.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

import serendipity.TimedLists;

public final class ClusterStore extends EncryptedDatabaseHelper {
    /**
     * Static, so the credential lookup runs only while no instance has yet set it; every later
     * ClusterStore in the process reuses the first passphrase it got.
     */
    public static String cachedPassphrase;
    /**
     * The loaders read cursor columns by position (1 label, 3 points, 4 type, 5 visit count, 6
     * tags), so reordering this array changes what each Cluster field receives.
     */
    public static final String[] CLUSTER_COLUMNS = new String[] {
        "_id",
        "cluster_label",
        "point_count",
        "points",
        "cluster_type",
        "cluster_visit_count",
        "cluster_tags",
        "sl_queued",
        "sl_sent"
    };
    public final String passphrase;
    /**
     * Each method replaces this with the handle it opens and releases that reference in its
     * finally block, so it points to the handle of the latest call.
     */
    public SQLiteDatabase database5;

    public ClusterStore(Context context) {
        super(3, context, "cluster_cvc.db");
        if(cachedPassphrase == null){
            // Only the first element of the credentials pair is used as the database key.
            passphrase = DatabaseKeyProvider.getCredentials(context).first;
            cachedPassphrase = passphrase;
        }else{
            passphrase = cachedPassphrase;
        }
        context.getDatabasePath("cluster_cvc.db").getPath();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("create table cluster_cvc_table(_id integer primary key autoincrement, cluster_label text not null, point_count integer default 0, points text not null, cluster_type text not null, cluster_visit_count integer default 0, cluster_tags text not null, sl_queued integer default 0, sl_sent integer default 0);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrading keeps no data: the table is dropped with all its rows and rebuilt with the
        // same schema as onCreate.
        database.execSQL("DROP TABLE IF EXISTS cluster_cvc_table");
        database.execSQL("create table cluster_cvc_table(_id integer primary key autoincrement, cluster_label text not null, point_count integer default 0, points text not null, cluster_type text not null, cluster_visit_count integer default 0, cluster_tags text not null, sl_queued integer default 0, sl_sent integer default 0);");
    }

    @Override
    public final void close() {
        // Releases only the handle left from the last operation, and only if it is still open.
        if (database5 != null && database5.isOpen()) {
            database5.releaseReference();
        }
    }

    public final boolean clearTable() {
        try {
            database5 = openWritable(
                passphrase
            );
            if (database5.isOpen()) {
                // A null where clause deletes every row, but the table itself stays.
                database5.delete(
                    "cluster_cvc_table",
                    null,
                    null
                );
            } else {
                // A handle that opened but is not open reports failure without deleting anything.
                return false;
            }
            return true;
        } catch (IllegalStateException e0) {
            // failures are swallowed; callers only see the result
            return false;
        } catch (SQLException e1) {
            return false;
        } catch (Exception e2) {
            return false;
        } finally {
            try {
                if (database5.isOpen()) {
                    database5.releaseReference();
                }
            } catch (IllegalStateException e0) {
            } catch (SQLException e1) {
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Writes every cluster in one transaction, so either all rows are committed or, after any
     * failure, none are.
     */
    public final long insertClusters(List<Cluster> clusters) {
        long count = 0;
        System.nanoTime();
        try {
            database5 = openWritable(passphrase);
            if (database5.isOpen()) {
                database5.beginTransaction();
                SQLiteStatement statement = database5.compileStatement(
                    "insert into cluster_cvc_table (cluster_label, point_count, points, cluster_type, cluster_visit_count, cluster_tags, sl_queued, sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?)"
                );
                Gson gson = new Gson();
                final Type pointsType = new InsertPointSetTypeToken().getType();
                final Type tagsType = new InsertTagListTypeToken().getType();

                for (Cluster c : clusters) {
                    statement.bindString(1, c.getLabel());
                    // Point count and visit count are bound as doubles. Because the columns are
                    // declared integer, SQLite stores a whole value such as 3.0 as the integer 3.
                    statement.bindDouble(2, c.getPointsCount());
                    // The same Gson type tokens must be used when reading, or the stored JSON will
                    // not turn back into the expected collection types.
                    statement.bindString(3, gson.toJson(c.getPoints(), pointsType));
                    statement.bindString(4, c.getType().name());
                    statement.bindDouble(5, c.getVisitCount());
                    statement.bindString(6, gson.toJson(c.getTags(), tagsType));
                    // New rows always start with both sl flags at zero, whatever state the Cluster
                    // object holds.
                    statement.bindDouble(7, 0);
                    statement.bindDouble(8, 0);
                    statement.executeInsert();
                    // Clears the bound values so that no value from one cluster is reused for the
                    // next row.
                    statement.clearBindings();
                }

                // Marks the transaction as successful. The commit happens only when the finally
                // block calls endTransaction; without this call, that endTransaction would roll
                // back.
                database5.setTransactionSuccessful();
                // The result is the table's total row count, not the number inserted: 5 existing
                // rows plus 3 new clusters returns 8. It stays 0 if anything throws before this
                // point.
                count = DatabaseUtils.queryNumEntries(
                    database5,
                    "cluster_cvc_table",
                    null,
                    null
                );
            }
        } catch (IllegalStateException e0) {
        } catch (SQLException e1) {
        } catch (Exception e2) {
        } finally {
                try {
                    if (database5.isOpen()) {
                        // endTransaction commits if the transaction was marked successful and
                        // rolls back if it was not.
                        database5.endTransaction();
                        database5.releaseReference();
                    }
                } catch (IllegalStateException e0) {
                } catch (SQLException e1) {
                } catch (Exception e2) {
                }
        }
        return count;
    }

    public final long countClusters() {
        long count = 0;
        System.nanoTime();
        try {
            // A read-only count; it returns 0 both for an empty table and after any failure.
            database5 = openReadable(passphrase);
            if (database5.isOpen()) {
                count = DatabaseUtils.queryNumEntries(
                    database5,
                    "cluster_cvc_table",
                    null,
                    null
                );
            }
        } catch (IllegalStateException e0) {
        } catch (SQLException e1) {
        } catch (Exception e2) {
        } finally {
            try {
                if (database5.isOpen()) {
                    database5.releaseReference();
                }
            } catch (IllegalStateException e0) {
            } catch (SQLException e1) {
            } catch (Exception e2) {
            }
        }
        return count;
    }

    /**
     * Returns the first row whose label matches "home", or null when there is no such row or any
     * step fails.
     */
    public final Cluster loadHomeCluster() {
        System.nanoTime();
        Cluster cluster = null;
        try {
            database5 = openReadable(passphrase);
            if (database5.isOpen()) {
                // SQLite's LIKE ignores case for ASCII letters, so labels such as "Home" or "HOME"
                // also match. The final argument "1" limits the result to a single row.
                final Cursor cursor = database5.query(
                    "cluster_cvc_table",
                    CLUSTER_COLUMNS,
                    "cluster_label LIKE ?",
                    new String[] {"home"},
                    null,
                    null,
                    null,
                    "1"
                );

                final Gson gson = new Gson();
                final Type pointSetType = new PointSetTypeToken().getType();
                final Type tagListType = new HomeTagListTypeToken().getType();

                if (cursor.moveToFirst()) { // read only first result
                    // create the cluster from cursored DB cluster string
                    cluster = new Cluster(
                        cursor.getString(1),
                        (Set) gson.fromJson(cursor.getString(3), pointSetType),
                        Cluster.ClusterType.valueOf(cursor.getString(4)),
                        cursor.getInt(5),
                        (List) gson.fromJson(cursor.getString(6), tagListType)
                    );
                }
                cursor.close();
            }
        } catch (IllegalStateException e0) {
        } catch (SQLException e1) {
        } catch (Exception e2) {
        } finally {
            try {
                if (database5.isOpen()) {
                    database5.releaseReference();
                }
            } catch (IllegalStateException e0) {
            } catch (SQLException e1) {
            } catch (Exception e2) {
            }
        }
        return cluster;
    }

    /**
     * Returns every stored cluster, largest point count first. Rows with equal counts come back in
     * an order SQL does not fix.
     */
    public final ArrayList loadAllClusters() {

        final ArrayList<Cluster> clusters = TimedLists.newList();

        try {
            database5 = openReadable(passphrase);
            if (database5.isOpen()) {
                final Cursor cursor = database5.query(
                    "cluster_cvc_table",
                    CLUSTER_COLUMNS,
                    null,
                    null,
                    null,
                    null,
                    "point_count DESC"
                );
                final Gson gson = new Gson();
                final Type pointSetType = new AllPointSetTypeToken().getType();
                final Type tagListType = new AllTagListTypeToken().getType();

                // On an empty cursor, moveToFirst leaves it after the last row, so the loop body
                // never runs and the list stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    // create the cluster from cursored DB cluster string
                    final Cluster cluster = new Cluster(
                        cursor.getString(1),
                        (Set) gson.fromJson(cursor.getString(3), pointSetType),
                        Cluster.ClusterType.valueOf(cursor.getString(4)),
                        cursor.getInt(5),
                        (List) gson.fromJson(cursor.getString(6), tagListType)
                    );
                    // If decoding a later row throws, the catch ends the loop, and the list
                    // returned holds only the clusters read before that row.
                    clusters.add(cluster);


                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException e0) {
        } catch (SQLException e1) {
        } catch (Exception e2) {
        } finally {
            try {
                if (database5.isOpen()) {
                    database5.releaseReference();
                }
            } catch (IllegalStateException e0) {
            } catch (SQLException e1) {
            } catch (Exception e2) {
            }
        }
        return clusters;
    }

    /**
     * Same decoding and ordering as loadAllClusters, limited to rows whose stored type name
     * matches the given enum name.
     */
    public final ArrayList loadClustersByType(Cluster.ClusterType clusterType){
        final ArrayList<Cluster> clusters = TimedLists.newList();
        try {
            database5 = openReadable(passphrase);
            if (database5.isOpen()) {
                final Cursor cursor = database5.query(
                    "cluster_cvc_table",
                    CLUSTER_COLUMNS,
                    "cluster_type LIKE ?",
                    new String[] {clusterType.name()},
                    null,
                    null,
                    "point_count DESC"
                );
                final Gson gson = new Gson();
                final Type pointSetType = new AllPointSetTypeToken().getType();
                final Type tagListType = new AllTagListTypeToken().getType();

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    // create the cluster from cursored DB cluster string
                    final Cluster cluster = new Cluster(
                        cursor.getString(1),
                        (Set) gson.fromJson(cursor.getString(3), pointSetType),
                        Cluster.ClusterType.valueOf(cursor.getString(4)),
                        cursor.getInt(5),
                        (List) gson.fromJson(cursor.getString(6), tagListType)
                    );
                    clusters.add(cluster);

                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException e0) {
        } catch (SQLException e1) {
        } catch (Exception e2) {
        } finally {
            try {
                if (database5.isOpen()) {
                    database5.releaseReference();
                }
            } catch (IllegalStateException e0) {
            } catch (SQLException e1) {
            } catch (Exception e2) {
            }
        }
        return clusters;
    }

    /**
     * Each map key is a label pattern and each value becomes the new visit count. All updates
     * share one transaction, so a failure part-way rolls back the earlier ones.
     */
    public final void updateVisitCounts(HashMap<String, Integer> clusterVisitCountMap) {

                System.nanoTime();
                try {
                    database5 = openWritable(passphrase);
                    if (database5.isOpen()) {

                        database5.beginTransaction();

                        for (Map.Entry<String, Integer> entry : clusterVisitCountMap.entrySet()) {

                            final ContentValues values = new ContentValues();
                            values.put(
                                "cluster_visit_count",
                                entry.getValue()
                            );
                            // A label with no matching row updates nothing and raises no error. A
                            // key containing % or _ acts as a wildcard and can update several rows
                            // at once.
                            database5.updateWithOnConflict(
                                "cluster_cvc_table",
                                values,
                                "cluster_label LIKE ?",
                                new String[] {entry.getKey()},
                                SQLiteDatabase.CONFLICT_NONE
                            );
                            Objects.toString(entry.getValue());
                        }
                        database5.setTransactionSuccessful();
                    }
                } catch (IllegalStateException e0) {
                } catch (SQLException e1) {
                } catch (Exception e2) {
                } finally {
                    try {
                        if (database5.isOpen()) {
                            database5.endTransaction();
                            database5.releaseReference();
                        }
                    } catch (IllegalStateException e0) {
                    } catch (SQLException e1) {
                    } catch (Exception e2) {
                    }
                }
    }

    /**
     * For each pair, the list in second is written as JSON into the tags column of rows whose
     * label matches first. Every pair is applied in one transaction.
     */
    public final void updateClusterTags(ArrayList<Pair<String, ArrayList>> clusterTaggedMap) {

                System.nanoTime();
                try {
                    database5 = openWritable(passphrase);
                    if (database5.isOpen()) {

                        database5.beginTransaction();

                        final Gson gson = new Gson();
                        final Type listType = new TagUpdateTypeToken().getType();
                        for (Pair<String, ArrayList> kvp : clusterTaggedMap) {
                            final ContentValues values = new ContentValues();
                            // The whole stored tag list is replaced, not merged. It must be
                            // written with a type the loaders' tag tokens can read back.
                            values.put(
                                    "cluster_tags",
                                    gson.toJson(kvp.second, listType)
                            );
                            database5.updateWithOnConflict(
                                    "cluster_cvc_table",
                                    values,
                                    "cluster_label LIKE ?",
                                    new String[]{kvp.first},
                                    SQLiteDatabase.CONFLICT_NONE
                            );
                            Objects.toString(kvp.second);
                        }
                        // Without this call, endTransaction in the finally block rolls back every
                        // tag update from this batch.
                        database5.setTransactionSuccessful();
                    }
                } catch (IllegalStateException e0) {
                } catch (SQLException e1) {
                } catch (Exception e2) {
                } finally {
                    try {
                        if (database5.isOpen()) {
                            database5.endTransaction();
                            database5.releaseReference();
                        }
                    } catch (IllegalStateException e0) {
                    } catch (SQLException e1) {
                    } catch (Exception e2) {
                    }
                }
    }
}
