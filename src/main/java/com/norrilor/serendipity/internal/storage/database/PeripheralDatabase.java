/*
 * Keeps ContainerPeripheral records in an encrypted SQLite table. Each row holds the peripheral's
 * timestamp and offset as integer columns and the whole object as Gson JSON text. The first
 * constructor call fetches the passphrase from DatabaseKeyProvider into a static field, and later
 * instances reuse it. insertPeripheral and loadPeripherals each open the database through the base
 * helper with that passphrase, run one statement, and release the reference in a finally block.
 * onCreate and onUpgrade build the same table, so an upgrade leaves an empty table. Loaded objects
 * are rebuilt only from the serialised column; the timestamp column is used only for ordering.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;
import com.norrilor.serendipity.internal.storage.model.ContainerPeripheral;
import com.google.gson.Gson;

import serendipity.TimedLists;

import java.util.ArrayList;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public final class PeripheralDatabase extends EncryptedDatabaseHelper {

    /**
     * Projection used by loadPeripherals. Index 3 (serialised) is the column parsed back into
     * objects, so reordering this array changes which column is read as JSON.
     */
    public static final String[] columns = {"_id", "timestamp", "offset", "serialised"};
    // Passphrase shared by all instances once it has been loaded.
    public static String cachedPassphrase;
    /**
     * Passed to the base helper's open calls every time. It is fixed for the life of the instance,
     * even if the static cache is later replaced.
     */
    public final String passphrase;
    /**
     * Stays null until openReadable or openWritable runs. insertPeripheral and loadPeripherals
     * call one of them before they touch this field.
     */
    public SQLiteDatabase database;

    public PeripheralDatabase(Context context) {
        super(2, context, "cvc_peripheral.db");
        // Credentials are read only while the static cache is still null. The first element of the
        // returned pair is the passphrase that later instances share.
        if (cachedPassphrase == null) {
            String value = DatabaseKeyProvider.getCredentials(context).first;
            cachedPassphrase = value;
            this.passphrase = value;
        } else {
            this.passphrase = cachedPassphrase;
        }
        context.getDatabasePath("cvc_peripheral.db").getPath();
    }

    // Errors are swallowed; the database reference is released afterwards in every case.
    public final void insertPeripheral(ContainerPeripheral peripheral) {
        System.nanoTime();
        try {
            try {
                // Has to run before the isOpen check, because it assigns the field that check
                // reads.
                openWritable();
                if (database.isOpen()) {
                    // Values are bound as parameters, so quotes inside the JSON text do not break
                    // the statement. _id is omitted so SQLite assigns it by autoincrement.
                    SQLiteStatement sqlStatement = database.compileStatement("insert into cvc_peripheral_table (timestamp, offset, serialised) values (?, ?, ?)");
                    sqlStatement.bindLong(1, peripheral.getTimestamp());
                    sqlStatement.bindLong(2, peripheral.getOffset());
                    // The full object, timestamp and offset included, goes into the text column.
                    // loadPeripherals rebuilds objects from this column alone, so the two integer
                    // columns duplicate data for sorting.
                    sqlStatement.bindString(3, new Gson().toJson(peripheral, ContainerPeripheral.class));
                    sqlStatement.executeInsert();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        } finally {
            try {
                if (database.isOpen()) {
                    database.releaseReference();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
    }

    public final void openReadable() {
        // Replaces the field with a handle that the base helper opens using this instance's
        // passphrase.
        this.database = openReadable(this.passphrase);
    }

    public final void openWritable() {
        // Same as openReadable, but asks the base helper for a writable handle.
        this.database = openWritable(this.passphrase);
    }

    @Override
    public final void close() {
        // Does nothing if no open call has run yet or the database is already closed.
        if (this.database != null && this.database.isOpen()) {
            this.database.releaseReference();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // _id is an autoincrement primary key. timestamp and offset are integers that default to
        // 0. serialised holds the JSON text and may not be null.
        String create = "create table cvc_peripheral_table(_id integer primary key autoincrement, timestamp integer default 0, offset integer default 0, serialised text not null);";
        db.execSQL(create);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped and recreated with the same definition as onCreate, so for any pair
        // of versions the stored peripherals are discarded. Keep the two create statements
        // identical.
        String drop = "DROP TABLE IF EXISTS cvc_peripheral_table";
        db.execSQL(drop);
        String createTable = "create table cvc_peripheral_table(_id integer primary key autoincrement, timestamp integer default 0, offset integer default 0, serialised text not null);";
        db.execSQL(createTable);
    }


    // Returns the stored peripherals, newest first; errors yield whatever was read so far.
    public final ArrayList loadPeripherals() {
        // The list comes from TimedLists.newList. Every element added below is a
        // ContainerPeripheral, even though the list is untyped.
        ArrayList peripheralList = TimedLists.newList();
        Gson gson = new Gson();
        try {
            try {
                openReadable();
                if (database.isOpen()) {
                    // timestamp DESC puts the newest rows first. Rows with equal timestamps come
                    // back in no guaranteed order.
                    Cursor cursor = database.query("cvc_peripheral_table", columns, null, null, null, null, "timestamp DESC");
                    // On an empty table isAfterLast is already true after this call, so the loop
                    // body never runs and an empty list is returned.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String jsonStr = cursor.getString(3);
                        // If a row's JSON fails to parse, the exception is caught below and the
                        // loop ends. Rows parsed before it remain in the returned list.
                        Object serial = gson.fromJson(jsonStr, ContainerPeripheral.class);
                        peripheralList.add(serial);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        } finally {
            try {
                if (database.isOpen()) {
                    database.releaseReference();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
        return peripheralList;
    }
}
