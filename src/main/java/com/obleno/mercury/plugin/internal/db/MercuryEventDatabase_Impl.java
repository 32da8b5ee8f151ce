/*
 * Room's concrete database for the single mercury_event table. Room calls init first, which fills
 * the public callback field, then builds the open helper around a RoomOpenHelper. When the
 * database opens, internalInitInvalidationTracker stores it in Room's field before tracking
 * begins. eventDao lazily builds one DAO shared by all callers.
 */
package com.obleno.mercury.plugin.internal.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.events.db.MercuryEventDao;
import app.events.db.MercuryEventDatabaseCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Room implementation of {@link MercuryEventDatabase}, found by Room's builder under this name.
 * Its open-helper delegate ({@link MercuryEventDatabaseCallback}) stands outside Room's package and
 * this class, so the callbacks and the opened database it reads and sets are public fields here;
 * the opened database is handed on to Room's own field before invalidation tracking starts.
 */
public final class MercuryEventDatabase_Impl extends MercuryEventDatabase {

    public List<RoomDatabase.Callback> mCallbacks;

    public volatile SupportSQLiteDatabase mDatabase;

    private volatile MercuryEventDao _mercuryEventDao;

    @Override
    @SuppressWarnings("unchecked")
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        // Copied only after super.init, where Room builds its callback list; before init runs this
        // field is null.
        this.mCallbacks = (List<RoomDatabase.Callback>) super.mCallbacks;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The string is the schema identity hash that RoomOpenHelper checks against the one stored
        // in the database file.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config,
                new MercuryEventDatabaseCallback(this), "49a567bfcd92712ab01f3d43e62d8778");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views; only mercury_event is
        // observed.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), "mercury_event");
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        // Room's field is set before the super call so the tracker finds the open database when it
        // starts.
        super.mDatabase = db;
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `mercury_event`");
            setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM sit in finally, so they run even when the DELETE throws.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while an outer transaction is
            // still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(MercuryEventDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    public MercuryEventDao eventDao() {
        if (_mercuryEventDao != null) {
            return _mercuryEventDao;
        }
        // This is double-checked locking. The volatile field lets the unlocked read above see a
        // finished DAO, and the recheck inside the lock stops two threads from building two.
        synchronized (this) {
            if (_mercuryEventDao == null) {
                _mercuryEventDao = new MercuryEventDao(this);
            }
            return _mercuryEventDao;
        }
    }
}
