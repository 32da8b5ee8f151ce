/*
 * Shared Room statement deleting sessions whose lastread plus the first bound age is below the
 * second value; equality keeps the row, because the comparison is strict.
 */
package app.rad.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOlderSessionsQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM sessions WHERE lastread+? < ?";
    }

    public DeleteOlderSessionsQuery(RoomDatabase database) {
        super(database);
    }
}
