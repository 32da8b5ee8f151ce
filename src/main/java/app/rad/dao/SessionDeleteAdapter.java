/*
 * Room adapter that deletes one session matched by podcastUrl. bind fills the single placeholder;
 * a null podcastUrl binds NULL, which matches no row under SQL equality, so nothing is deleted.
 */
package app.rad.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obleno.core.podcast.internal.rad.db.SessionModel;

public final class SessionDeleteAdapter extends EntityDeletionOrUpdateAdapter<SessionModel> {
    @Override
    public String createQuery() {
        return "DELETE FROM `sessions` WHERE `podcastUrl` = ?";
    }

    public SessionDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, SessionModel value) {
        if (value.podcastUrl == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.podcastUrl);
        }
    }
}
