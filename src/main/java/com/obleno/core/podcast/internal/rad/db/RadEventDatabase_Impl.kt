/*
 * Builds the Room open helper for RadEventDatabase by hand. createOpenHelper supplies a delegate
 * that creates the events and sessions tables and stores the identity hash that RoomOpenHelper
 * checks on each open. radEventDao lazily creates one DAO per database instance, the invalidation
 * tracker watches both tables, and clearAllTables empties them in one transaction.
 */
package com.obleno.core.podcast.internal.rad.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.rad.dao.EventSessionDao
import app.rad.dao.EventSessionDaoImpl

/**
 * The implementation Room.databaseBuilder looks up for [RadEventDatabase]: creates the two tables
 * the DAO queries and hands out the DAO.
 */
class RadEventDatabase_Impl : RadEventDatabase() {
    @Volatile
    private var dao: EventSessionDao? = null

    /**
     * Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
     * check inside synchronized stops two threads from each building one.
     */
    override fun radEventDao(): EventSessionDao =
        dao ?: synchronized(this) { dao ?: EventSessionDaoImpl(this).also { dao = it } }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // VERSION is the schema version RoomOpenHelper compares with the version stored in the
        // file.
        val delegate = object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`sessionId` TEXT, `trackingUrl` TEXT, `eventTime` TEXT, `triggerTimestamp` INTEGER NOT NULL, " +
                        "`topLevelParams` TEXT, `customParams` TEXT, `lockedTimestamp` INTEGER NOT NULL)"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sessions` (`podcastUrl` TEXT NOT NULL, `sessionId` TEXT, " +
                        "`timestamp` INTEGER NOT NULL, `lastread` INTEGER NOT NULL, PRIMARY KEY(`podcastUrl`))"
                )
                // The row with id 42 stores IDENTITY_HASH; later opens compare it with the hash
                // given to RoomOpenHelper below, so a changed hash no longer matches files created
                // earlier.
                db.execSQL(RoomMasterTableCreate)
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `events`")
                db.execSQL("DROP TABLE IF EXISTS `sessions`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                internalInitInvalidationTracker(db)
            }

            // Every open passes validation without the tables being inspected.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }
        // The same constant is passed as both the identity hash and the legacy hash.
        val callback = RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Both maps are empty because no shadow tables or views are mapped; observers are notified
     * when events or sessions change.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "events", "sessions")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            // Both deletes commit together. If either one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the transaction back.
            beginTransaction()
            db.execSQL("DELETE FROM `events`")
            db.execSQL("DELETE FROM `sessions`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    private companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "rad-events-sessions-v1"
        const val RoomMasterTableCreate =
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
    }
}
