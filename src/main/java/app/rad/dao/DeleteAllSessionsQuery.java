/*
 * Shared Room statement deleting every row of the sessions table, since the WHERE 1 condition
 * holds for all rows.
 */
package app.rad.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllSessionsQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM sessions WHERE 1";
    }

    public DeleteAllSessionsQuery(RoomDatabase database) {
        super(database);
    }
}
