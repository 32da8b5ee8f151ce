/*
 * Shared Room statement deleting every row of the events table; WHERE 1 is true for every row, so
 * nothing is kept.
 */
package app.rad.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllEventsQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM events WHERE 1";
    }

    public DeleteAllEventsQuery(RoomDatabase database) {
        super(database);
    }
}
