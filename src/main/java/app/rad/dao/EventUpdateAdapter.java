/*
 * Room adapter that updates an existing event: bind fills the eight SET values from the model,
 * then binds the same id again as the ninth placeholder in the WHERE clause. The row is found by
 * id, and its id is rewritten with the same value.
 */
package app.rad.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obleno.core.podcast.internal.rad.db.EventModel;

public final class EventUpdateAdapter extends EntityDeletionOrUpdateAdapter<EventModel> {
    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and undo its changes; if no row
        // has the id, nothing is updated.
        return "UPDATE OR ABORT `events` SET `id` = ?,`sessionId` = ?,`trackingUrl` = ?,`eventTime` = ?,`triggerTimestamp` = ?,`topLevelParams` = ?,`customParams` = ?,`lockedTimestamp` = ? WHERE `id` = ?";
    }

    public EventUpdateAdapter(RoomDatabase database) {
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
        // Position 9 is the WHERE id and must equal position 1; for example, id 42 is bound as 42
        // twice.
        statement.bindLong(9, (long) value.id);
    }
}
