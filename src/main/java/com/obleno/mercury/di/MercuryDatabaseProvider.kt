/*
 * Creates one Room database for Mercury events on first use, keeps it in
 * MercuryEventDatabase.instance, and returns that same object on later calls.
 */
package com.obleno.mercury.di

import android.content.Context
import androidx.room.Room
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase

internal class MercuryDatabaseProvider(
    private val context: Context
) : () -> MercuryEventDatabase {
    override fun invoke(): MercuryEventDatabase {
        // The unlocked check skips the lock once the database exists, and the second check inside
        // the lock stops two threads from each building one.
        if (MercuryEventDatabase.instance == null) {
            synchronized(MercuryEventDatabase) {
                if (MercuryEventDatabase.instance == null) {
                    // Multi-instance invalidation makes writes from other processes invalidate
                    // this instance's observers.
                    MercuryEventDatabase.instance = Room.databaseBuilder(
                        context.applicationContext,
                        MercuryEventDatabase::class.java,
                        "mercury-analytics.db"
                    ).enableMultiInstanceInvalidation().build()
                }
            }
        }
        return MercuryEventDatabase.instance!!
    }
}
