/*
 * Room open-helper delegate for a database with one table, mercury_event, at schema version 1.
 * Room calls createAllTables on a fresh file, onValidateSchema to compare the stored table against
 * the expected column set, and onOpen to attach the opened connection to the database object
 * before the registered callbacks run. Both onCreate and onOpen forward to the database's callback
 * list, and onPreMigrate clears FTS sync triggers before any migration.
 */
package app.events.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class MercuryEventDatabaseCallback extends RoomOpenHelper.Delegate {
    public final MercuryEventDatabase_Impl database;

    public MercuryEventDatabaseCallback(MercuryEventDatabase_Impl mercuryEventDatabase_Impl) {
        // The 1 passed to the base class is the schema version that Room compares against the
        // stored version.
        super(1);
        this.database = mercuryEventDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `mercury_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `event` BLOB NOT NULL, `client_fields` BLOB NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room stores this identity hash under fixed row id 42 and checks it on later opens to
        // detect a schema mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49a567bfcd92712ab01f3d43e62d8778')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `mercury_event`");
        List<RoomDatabase.Callback> list = this.database.mCallbacks;
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.getClass();
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List<RoomDatabase.Callback> list = this.database.mCallbacks;
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker set up before user callbacks run,
        // so callbacks see a usable database.
        this.database.mDatabase = db;
        this.database.internalInitInvalidationTracker(db);
        List<RoomDatabase.Callback> list = this.database.mCallbacks;
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before migration, and nothing is restored in
        // onPostMigrate.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, type, notNull, primary-key position (1 means first key
        // column, 0 means not part of the key), default value, and origin.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(5);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        hashMap.put("event", new TableInfo.Column("event", "BLOB", true, 0, null, 1));
        hashMap.put("client_fields", new TableInfo.Column("client_fields", "BLOB", true, 0, null, 1));
        TableInfo expected = new TableInfo("mercury_event", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo read = TableInfo.Companion.read(db, "mercury_event");
        // The full table description must match, so a changed type, nullability or key position
        // fails validation.
        if (expected.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The failure message prints both the expected and the found table descriptions to help
        // diagnose the mismatch.
        String str = "mercury_event(com.obleno.mercury.plugin.internal.db.MercuryEvent).\n Expected:\n" + expected + "\n Found:\n" + read;
        return new RoomOpenHelper.ValidationResult(false, str);
    }
}
