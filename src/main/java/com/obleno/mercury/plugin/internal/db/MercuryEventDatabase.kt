package com.obleno.mercury.plugin.internal.db

import androidx.room.RoomDatabase
import app.events.db.MercuryEventDao

/**
 * The event uploader's database (`mercury-analytics.db`, one table `mercury_event`); Room makes
 * [MercuryEventDatabase_Impl].
 */
abstract class MercuryEventDatabase : RoomDatabase() {

    abstract fun eventDao(): MercuryEventDao

    val dao: MercuryEventDao get() = eventDao()

    companion object {
        @Volatile
        var instance: MercuryEventDatabase? = null
    }
}
