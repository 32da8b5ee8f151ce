/*
 * Opens and caches one SQLCipher database per helper, encrypted with a key that the open methods
 * derive from a password. String and char-array passwords become UTF-8 bytes and are stored in
 * key. The synchronized getReadableDatabase or getWritableDatabase then calls getDatabaseLocked,
 * which reuses, reopens or creates the database. It then brings the schema to the helper's version
 * through onCreate, onUpgrade or onDowngrade. The cached database, the key and the opening flag
 * are shared state, guarded by the helper's own monitor.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.nio.charset.StandardCharsets;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public abstract class EncryptedDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raw key handed to SQLiteDatabase.openDatabase; each open...WithKey call replaces it, and it
     * is kept for later reopens of the same helper.
     */
    public byte[]          key;
    public final Context   context;
    /**
     * Schema version the stored database is brought to when opened.
     */
    public final int       version;

    /**
     * Last database handed out; it is reused while it is open and writable enough for the request.
     */
    public SQLiteDatabase database = null;
    /**
     * Set while getDatabaseLocked runs, so an onCreate or onUpgrade callback that asks for the
     * database again fails instead of recursing.
     */
    public boolean opening = false;

    public EncryptedDatabaseHelper(int i, Context context, String name) {
        super(context, name, null, i);
        this.context = context;
        this.version = i;
    }

    public final synchronized SQLiteDatabase openReadable(String password) {
        return openReadableWithChars(password == null ? null : password.toCharArray());
    }

    public final synchronized SQLiteDatabase openWritable(String password) {
        return openWritableWithChars(password == null ? null : password.toCharArray());
    }

    /**
     * Must run while holding the helper's monitor, as getReadableDatabase and getWritableDatabase
     * ensure.
     */
    public final SQLiteDatabase getDatabaseLocked(boolean writable) {
        if (database != null) {
            if (!database.isOpen()) {
                // The database has been closed; it is opened again below.
                database = null;
            } else if (!writable || !database.isReadOnly()) {
                // The database is already open for business.
                return database;
            }
        }

        if (opening) {
            throw new IllegalStateException("getDatabase called recursively");
        }

        // A cached database that reaches this point is open but read-only while a writable one is
        // wanted, so it is switched to read-write in place rather than opened anew.
        SQLiteDatabase db = database;
        try {
            opening = true;

            String name = getDatabaseName();
            if (db != null) {
                if (writable && db.isReadOnly()) {
                    db.reopenReadWrite();
                }
            } else if (name == null) {
                db = SQLiteDatabase.create(null);
            } else {
                try {
                    String path = name;
                    // Names already given as file: URIs are used unchanged; plain names resolve
                    // under the app's database directory.
                    if (!path.startsWith("file:")) {
                        File filePath = context.getDatabasePath(name);
                        path = filePath.getPath();
                    }

                    // The parent folder is created first so that CREATE_IF_NECESSARY can make the
                    // file.
                    File dbFolder = new File(new File(path).getParent());
                    if (!dbFolder.exists()) {
                        dbFolder.mkdirs();
                    }

                    int openFlags = SQLiteDatabase.CREATE_IF_NECESSARY;
                    db = SQLiteDatabase.openDatabase(path, key, null, openFlags, null, null);
                } catch (SQLiteException ex) {
                    // A writable request has no fallback, so the open error reaches the caller.
                    if (writable) {
                        throw ex;
                    }
                    // Fall back to opening read-only
                    File filePath = context.getDatabasePath(name);
                    String path = filePath.getPath();

                    int openFlags = SQLiteDatabase.OPEN_READONLY;
                    db = SQLiteDatabase.openDatabase(path, key, null, openFlags, null, null);
                }
            }

            onConfigure(db);

            // For a stored version 1 and a helper version 2, onUpgrade(db, 1, 2) runs and the
            // version becomes 2; a new file reports 0 and gets onCreate.
            final int version = db.getVersion();
            if (version != this.version) {
                if (db.isReadOnly()) {
                    throw new SQLiteException("Can't upgrade read-only database from version " +
                            db.getVersion() + " to " + this.version + ": " + name);
                }

                if (version > 0 && version < 1) {
                    File databaseFile = new File(db.getPath());
                    db.releaseReference();
                    if (!SQLiteDatabase.deleteDatabase(databaseFile)) {
                        throw new IllegalStateException("Unable to delete obsolete database "
                                + name + " with version " + version);
                    }
                    opening = false;
                    try {
                        return getDatabaseLocked(writable);
                    } finally {
                        opening = false;
                    }
                }

                // The schema callback and setVersion share one transaction, so a failing callback
                // rolls back, the old version remains, and the next open tries again.
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else {
                        if (version > this.version) {
                            onDowngrade(db, version, this.version);
                        } else {
                            onUpgrade(db, version, this.version);
                        }
                    }
                    db.setVersion(this.version);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            onOpen(db);

            db.isReadOnly();

            // Only a fully opened and migrated database is cached.
            database = db;
            return db;
        } finally {
            opening = false;
            // If an exception left an opened database uncached, its reference is released here so
            // the file is not held.
            if (db != null && db != database) {
                db.releaseReference();
            }
        }
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        // Locks the same monitor as the synchronized open methods, so opens through either path
        // cannot interleave.
        synchronized (this) {
            return getDatabaseLocked(false);
        }
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        synchronized (this) {
            return getDatabaseLocked(true);
        }
    }

    @Override
    public final void onBeforeDelete(SQLiteDatabase db) {
        // do nothing
    }

    public final synchronized SQLiteDatabase openReadableWithKey(byte[] key) {
        this.key = key;
        return getReadableDatabase();
    }

    public final synchronized SQLiteDatabase openWritableWithKey(byte[] key) {
        this.key = key;
        return getWritableDatabase();
    }

    /**
     * Null gives a null key, an empty array an empty key, and anything else its UTF-8 bytes, so
     * the password "abc" becomes three bytes.
     */
    public final synchronized SQLiteDatabase openReadableWithChars(char[] password) {
        byte[] key = password == null ? null : password.length == 0
                ? new byte[0] : new String(password).getBytes(StandardCharsets.UTF_8);
        return openReadableWithKey(key);
    }

    public final synchronized SQLiteDatabase openWritableWithChars(char[] password) {
        byte[] key = password == null ? null : password.length == 0
                ? new byte[0] : new String(password).getBytes(StandardCharsets.UTF_8);
        return openWritableWithKey(key);
    }
}
