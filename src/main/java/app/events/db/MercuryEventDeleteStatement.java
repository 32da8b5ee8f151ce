/*
 * Shared Room statement that deletes mercury_event rows by uuid, with the compiled statement
 * reused across calls.
 */
package app.events.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase_Impl;

public final class MercuryEventDeleteStatement extends SharedSQLiteStatement {
    public MercuryEventDeleteStatement(MercuryEventDatabase_Impl mercuryEventDatabase_Impl) {
        super(mercuryEventDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        // The caller binds the uuid at index 1, and every row with that uuid is removed, or none
        // if it matches nothing.
        return "DELETE FROM mercury_event where uuid=?";
    }

    public MercuryEventDeleteStatement(RoomDatabase database) {
        super(database);
    }
}
