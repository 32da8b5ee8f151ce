/*
 * Room adapter that deletes one event by its id: createQuery supplies the statement, and bind
 * fills its single placeholder from the model's id, widened to long.
 */
package app.rad.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obleno.core.podcast.internal.rad.db.EventModel;

public final class EventDeleteAdapter extends EntityDeletionOrUpdateAdapter<EventModel> {
    @Override
    public String createQuery() {
        return "DELETE FROM `events` WHERE `id` = ?";
    }

    public EventDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, EventModel value) {
        statement.bindLong(1, (long) value.id);
    }
}
