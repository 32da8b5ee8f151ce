package com.obleno.core.podcast.internal.rad.db

import androidx.room.RoomDatabase
import app.rad.dao.EventSessionDao

/**
 * Room database of the queued listening events and sessions.
 */
abstract class RadEventDatabase : RoomDatabase() {
    abstract fun radEventDao(): EventSessionDao
}
