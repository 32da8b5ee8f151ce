/*
 * Shared Room statement that resets lockedTimestamp to 0 on every event whose lock is positive;
 * rows already at 0 are not touched.
 */
package app.rad.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnlockEventsQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE events SET lockedTimestamp=0 WHERE lockedTimestamp>0";
    }

    public UnlockEventsQuery(RoomDatabase database) {
        super(database);
    }
}
