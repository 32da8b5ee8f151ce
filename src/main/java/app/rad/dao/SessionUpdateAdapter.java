/*
 * Room adapter that rewrites a session's four columns and finds the row by podcastUrl: bind fills
 * the SET values at positions 1 to 4, then binds the same podcastUrl again at position 5 for the
 * WHERE clause.
 */
package app.rad.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obleno.core.podcast.internal.rad.db.SessionModel;

public final class SessionUpdateAdapter extends EntityDeletionOrUpdateAdapter<SessionModel> {
    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `sessions` SET `podcastUrl` = ?,`sessionId` = ?,`timestamp` = ?,`lastread` = ? WHERE `podcastUrl` = ?";
    }

    public SessionUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, SessionModel value) {
        if (value.podcastUrl == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.podcastUrl);
        }
        if (value.sessionId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.sessionId);
        }
        statement.bindLong(3, value.timestamp);
        statement.bindLong(4, value.lastread);
        // With a null podcastUrl the WHERE becomes podcastUrl = NULL, which is never true, so no
        // row is updated; OR ABORT fails the call on a constraint violation.
        if (value.podcastUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.podcastUrl);
        }
    }
}
