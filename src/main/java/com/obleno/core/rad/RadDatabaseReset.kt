/*
 * Toggles the shared RadEventStore.database field: each call either builds and stores a new
 * instance or empties, closes and nulls the current one, so successive calls alternate.
 */
package com.obleno.core.rad

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import app.rad.dao.EventSessionDaoImpl

import app.upload.RadEventStore

import com.obleno.core.podcast.internal.rad.db.RadEventDatabase

// Opens the database when none is open; otherwise clears all events and sessions and closes it.
suspend fun resetRadDatabase(context: Context) {
    val database = RadEventStore.database
    if (database == null) {
        val builder = Room.databaseBuilder(context, RadEventDatabase::class.java, "obleno-rad-database.db").apply {
            enableMultiInstanceInvalidation()
            fallbackToDestructiveMigration()
            setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
        }
        RadEventStore.database = builder.build()
    } else {
        (database.radEventDao() as EventSessionDaoImpl).deleteAllEvents()
        (database.radEventDao() as EventSessionDaoImpl).deleteAllSessions()
        // Rows are deleted before closing, since the DAO is used through this instance; clearing
        // the field lets the next call rebuild it.
        database.close()
        RadEventStore.database = null
    }
}
