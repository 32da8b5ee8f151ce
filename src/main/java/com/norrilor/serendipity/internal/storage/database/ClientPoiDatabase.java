/*
 * Stores points of interest in one encrypted SQLite table and reads them back by set id, tile id
 * or both. Every operation opens the database with the key held in storageKey, keeps the handle in
 * the shared database field, does its query or write, and gives the reference back in its finally
 * block. The key is looked up once and cached in a static field for later instances. Query columns
 * are read by position, so the columns array and the table layout in onCreate must stay in the
 * same order.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import serendipity.TimedLists;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerClientPoi;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

// Every operation swallows database errors, releases its reference and returns the default result.
public final class ClientPoiDatabase extends EncryptedDatabaseHelper {
    /**
     * Key passed to every open call; taken from the static cache when one is present.
     */
    public final String storageKey;
    /**
     * Handle from the most recent open; each operation overwrites it, so two operations running at
     * once on one instance would share it.
     */
    public SQLiteDatabase database;
    /**
     * Projection for every query; a row's values are read by these positions: 1 poi_id, 2 set_id,
     * 3 poi_name, 4 and 5 latitude and longitude, 6 geohash, 7 tile_id, 8 last_used.
     */
    public static final String[] columns;
    /**
     * Shared by all instances, so the credentials are fetched only by the first construction that
     * finds it null.
     */
    public static String cachedStorageKey;
    static {
        columns = new String[] { "_id", "poi_id", "set_id", "poi_name", "poi_latitude", "poi_longitude", "geohash", "tile_id", "last_used" };
    }
    
    public ClientPoiDatabase(final Context context) {
        super(1, context, "client_pois.db");
        // The first instance fetches the key and caches it; later instances reuse it without
        // calling the provider.
        if (ClientPoiDatabase.cachedStorageKey == null) {
            this.storageKey = DatabaseKeyProvider.getCredentials(context).first;
            ClientPoiDatabase.cachedStorageKey = this.storageKey;
        }
        else {
            this.storageKey = ClientPoiDatabase.cachedStorageKey;
        }
        context.getDatabasePath("client_pois.db").getPath();
    }
    
    @Override
    public void close() {
        // Releases the reference only while the handle is open; it does nothing if no operation
        // has run yet.
        if (this.database != null && this.database.isOpen()) {
            this.database.releaseReference();
        }
    }
    
    public boolean hasSet(final String s) {
        System.nanoTime();
        boolean moveToFirst = false;
        try {
            try {
                this.database = this.openReadable(this.storageKey);
                if (this.database.isOpen()) {
                    // The set id is a LIKE pattern, and the limit of 1 stops the lookup at the
                    // first match; moveToFirst is true exactly when such a row exists.
                    final Cursor query = this.database.query("client_pois_table", ClientPoiDatabase.columns, "set_id LIKE ?", new String[] { s }, null, null, null, "1");
                    moveToFirst = query.moveToFirst();
                    query.close();
                }
            }
            catch (IllegalStateException ex) {}
            catch (SQLException ex2) {}
            catch (Exception ex3) {}
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex4) {}
            catch (SQLException ex5) {}
            catch (Exception ex6) {}
        }
        return moveToFirst;
    }
    
    public long insertPois(final List<ContainerClientPoi> list) {
        System.nanoTime();
        long queryNumEntries = 0L;
        try {
            try {
                // Writes need a writable handle, and the whole batch runs in one transaction.
                this.database = this.openWritable(this.storageKey);
                if (this.database.isOpen()) {
                    this.database.beginTransaction();
                    // Compiled once and reused for every element; binding positions follow the
                    // order of the column list in the SQL, not the columns array.
                    final SQLiteStatement compileStatement = this.database.compileStatement("insert into client_pois_table (poi_id, set_id, poi_name, poi_latitude, poi_longitude, geohash, tile_id, last_used) values (?, ?, ?, ?, ?, ?, ?, ?)");
                    for (final ContainerClientPoi containerClientPoi : list) {
                        compileStatement.bindString(1, containerClientPoi.getPoiId());
                        compileStatement.bindString(2, containerClientPoi.getSetId());
                        compileStatement.bindString(3, containerClientPoi.getName());
                        compileStatement.bindDouble(4, containerClientPoi.getLatitude());
                        compileStatement.bindDouble(5, containerClientPoi.getLongitude());
                        compileStatement.bindString(6, containerClientPoi.getGeohash());
                        compileStatement.bindString(7, containerClientPoi.getGeotileId());
                        // last_used is bound as a double even though the table column is declared
                        // integer.
                        compileStatement.bindDouble(8, containerClientPoi.getLastUsed());
                        compileStatement.executeInsert();
                        // Clears this element's values before the next element binds its own.
                        compileStatement.clearBindings();
                    }
                    // Reached only if every insert succeeded; an exception inside the loop skips
                    // it, so endTransaction rolls the whole batch back and the method returns 0.
                    this.database.setTransactionSuccessful();
                    // The result is the total row count of the table after the batch, not the
                    // number inserted; an empty list still returns the rows already stored.
                    queryNumEntries = DatabaseUtils.queryNumEntries(this.database, "client_pois_table", null, null);
                }
            }
            catch (IllegalStateException ex) {}
            catch (SQLException ex2) {}
            catch (Exception ex3) {}
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    // Commits if the transaction was marked successful and rolls it back
                    // otherwise.
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex4) {}
            catch (SQLException ex5) {}
            catch (Exception ex6) {}
        }
        return queryNumEntries;
    }
    
    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // Column order here sets the positions that the columns array and the cursor reads depend
        // on.
        sqLiteDatabase.execSQL("create table client_pois_table(_id integer primary key autoincrement, poi_id text not null, set_id text not null, poi_name text not null, poi_latitude real not null, poi_longitude real not null, geohash text not null, tile_id text not null, last_used integer default 0);");
    }
    
    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int n, final int n2) {
        // On any version change the table is dropped and rebuilt, so all stored rows are lost.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS client_pois_table");
        sqLiteDatabase.execSQL("create table client_pois_table(_id integer primary key autoincrement, poi_id text not null, set_id text not null, poi_name text not null, poi_latitude real not null, poi_longitude real not null, geohash text not null, tile_id text not null, last_used integer default 0);");
    }
    
    public ArrayList<ContainerClientPoi> getPoisBySetIds(final List<String> list) {
        final ArrayList<ContainerClientPoi> list2 = TimedLists.newList();
        try {
            try {
                this.database = this.openReadable(this.storageKey);
                if (this.database.isOpen()) {
                    // One placeholder per id, so for example three ids give "set_id IN (?,?,?)"
                    // with the ids bound in list order.
                    final String string = "set_id IN (" + TextUtils.join(",", Collections.nCopies(list.size(), "?")) + ")";
                    final String[] array = list.toArray(new String[0]);
                    final Cursor query = this.database.query("client_pois_table", ClientPoiDatabase.columns, string, array, null, null, null);
                    query.moveToFirst();
                    while (!query.isAfterLast()) {
                        // Maps cursor positions to constructor arguments in the order set_id,
                        // poi_id, name, geohash, latitude, longitude, tile_id, last_used, which
                        // differs from the column order.
                        list2.add(new ContainerClientPoi(query.getString(2), query.getString(1), query.getString(3), query.getString(6), query.getDouble(4), query.getDouble(5), query.getString(7), query.getLong(8)));
                        query.moveToNext();
                    }
                    query.close();
                }
            }
            catch (IllegalStateException ex) {}
            catch (SQLException ex2) {}
            catch (Exception ex3) {}
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex4) {}
            catch (SQLException ex5) {}
            catch (Exception ex6) {}
        }
        return list2;
    }
    
    public ArrayList<ContainerClientPoi> getPoisByTileIds(final ArrayList<String> list) {
        final ArrayList<ContainerClientPoi> list2 = TimedLists.newList();
        try {
            try {
                this.database = this.openReadable(this.storageKey);
                if (this.database.isOpen()) {
                    // Same placeholder scheme as the set lookup, but matched on tile_id.
                    final String string = "tile_id IN (" + TextUtils.join(",", Collections.nCopies(list.size(), "?")) + ")";
                    final String[] array = list.toArray(new String[0]);
                    final Cursor query = this.database.query("client_pois_table", ClientPoiDatabase.columns, string, array, null, null, null);
                    query.moveToFirst();
                    while (!query.isAfterLast()) {
                        list2.add(new ContainerClientPoi(query.getString(2), query.getString(1), query.getString(3), query.getString(6), query.getDouble(4), query.getDouble(5), query.getString(7), query.getLong(8)));
                        query.moveToNext();
                    }
                    query.close();
                }
            }
            catch (IllegalStateException ex) {}
            catch (SQLException ex2) {}
            catch (Exception ex3) {}
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex4) {}
            catch (SQLException ex5) {}
            catch (Exception ex6) {}
        }
        return list2;
    }
    
    public ArrayList<ContainerClientPoi> getPoisBySetAndTiles(final String s, final ArrayList<String> list) {
        final ArrayList<ContainerClientPoi> list2 = TimedLists.newList();
        try {
            try {
                this.database = this.openReadable(this.storageKey);
                if (this.database.isOpen()) {
                    // For set "a" and tiles [t1, t2] this builds "set_id LIKE ? AND tile_id IN
                    // (?,?)", bound as [a, t1, t2].
                    final String string = "set_id LIKE ? AND " + "tile_id IN (" + TextUtils.join(",", Collections.nCopies(list.size(), "?")) + ")";
                    final String[] tiles = list.toArray(new String[0]);
                    // the set id is bound as the first argument, followed by the tile ids
                    final String[] array = new String[tiles.length + 1];
                    array[0] = s;
                    System.arraycopy(tiles, 0, array, 1, tiles.length);
                    final Cursor query = this.database.query("client_pois_table", ClientPoiDatabase.columns, string, array, null, null, null);
                    query.moveToFirst();
                    while (!query.isAfterLast()) {
                        list2.add(new ContainerClientPoi(query.getString(2), query.getString(1), query.getString(3), query.getString(6), query.getDouble(4), query.getDouble(5), query.getString(7), query.getLong(8)));
                        query.moveToNext();
                    }
                    query.close();
                }
            }
            catch (IllegalStateException ex) {}
            catch (SQLException ex2) {}
            catch (Exception ex3) {}
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex4) {}
            catch (SQLException ex5) {}
            catch (Exception ex6) {}
        }
        return list2;
    }
    
    /**
     * Changes the caller's list in place and returns that same list. It holds the tile ids that
     * have no stored row for the set, or the list unchanged if the query fails.
     */
    public List<String> removeMatchingTiles(final String s, final ArrayList<String> list) {
        System.nanoTime();
        try {
            try {
                this.database = this.openReadable(this.storageKey);
                if (this.database.isOpen()) {
                    // Every row of the set is read in full, though only tile_id is used.
                    final Cursor query = this.database.query("client_pois_table", ClientPoiDatabase.columns, "set_id LIKE ?", new String[] { s }, null, null, null);
                    query.moveToFirst();
                    while (!query.isAfterLast()) {
                        // Stops scanning as soon as every tile has been matched, so the remaining
                        // rows are not read.
                        if (list.size() <= 0) {
                            break;
                        }
                        // Removes one occurrence for each row. For example [t1, t2] with stored
                        // rows on t2 returns [t1]. A tile listed twice stays in the list until two
                        // rows carry it.
                        list.remove(query.getString(7));
                        query.moveToNext();
                    }
                    query.close();
                }
            }
            catch (IllegalStateException ex) {}
            catch (SQLException ex2) {}
            catch (Exception ex3) {}
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex4) {}
            catch (SQLException ex5) {}
            catch (Exception ex6) {}
        }
        return list;
    }
    
    public int deleteUsedBefore(final long n) {
        System.nanoTime();
        int delete = 0;
        try {
            try {
                this.database = this.openWritable(this.storageKey);
                if (this.database.isOpen()) {
                    this.database.beginTransaction();
                    // Deletes every row whose last_used is strictly below the cutoff; rows at the
                    // cutoff stay. The cutoff is a long, so the text added to the clause is only
                    // digits and an optional minus sign.
                    delete = this.database.delete("client_pois_table", "last_used < " + n, null);
                    this.database.setTransactionSuccessful();
                }
            }
            catch (IllegalStateException ex) {}
            catch (SQLException ex2) {}
            catch (Exception ex3) {}
        }
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.endTransaction();
                    this.database.releaseReference();
                }
            }
            catch (IllegalStateException ex4) {}
            catch (SQLException ex5) {}
            catch (Exception ex6) {}
        }
        // Number of rows deleted, or 0 if opening or the delete failed.
        return delete;
    }
}
