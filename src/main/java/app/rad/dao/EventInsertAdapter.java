/*
 * Room adapter that inserts an EventModel into the events table, binding its eight fields in the
 * same order as the column list in createQuery. String fields that are null are bound as SQL NULL,
 * while the two long timestamps are always bound as numbers.
 */
package app.rad.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obleno.core.podcast.internal.rad.db.EventModel;

public final class EventInsertAdapter extends EntityInsertionAdapter<EventModel> {
    @Override
    public String createQuery() {
        // nullif turns a bound id of 0 into NULL, and OR IGNORE skips a row that would break a
        // constraint instead of failing the call.
        return "INSERT OR IGNORE INTO `events` (`id`,`sessionId`,`trackingUrl`,`eventTime`,`triggerTimestamp`,`topLevelParams`,`customParams`,`lockedTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    public EventInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, EventModel value) {
        statement.bindLong(1, (long) value.id);
        if (value.sessionId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.sessionId);
        }
        if (value.trackingUrl == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.trackingUrl);
        }
        if (value.eventTime == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.eventTime);
        }
        statement.bindLong(5, value.triggerTimestamp);
        if (value.topLevelParams == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.topLevelParams);
        }
        if (value.customParams == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.customParams);
        }
        statement.bindLong(8, value.lockedTimestamp);
    }
}
