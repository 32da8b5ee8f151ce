/*
 * Shared Room statement deleting events whose triggerTimestamp plus the first bound value is below
 * the second; for example 1000 + 500 < 2000 removes the row.
 */
package app.rad.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOlderEventsQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM events WHERE triggerTimestamp+? < ?";
    }

    public DeleteOlderEventsQuery(RoomDatabase database) {
        super(database);
    }
}
