/*
 * Room adapter that writes a SessionModel into sessions, binding podcastUrl, sessionId, timestamp
 * and lastread at positions 1 to 4 in column-list order, with null strings bound as SQL NULL.
 */
package app.rad.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obleno.core.podcast.internal.rad.db.SessionModel;

public final class SessionInsertAdapter extends EntityInsertionAdapter<SessionModel> {
    @Override
    public String createQuery() {
        // OR REPLACE removes any row that conflicts with the new one on a unique key and then
        // inserts, so a conflicting session is overwritten instead of causing a failure.
        return "INSERT OR REPLACE INTO `sessions` (`podcastUrl`,`sessionId`,`timestamp`,`lastread`) VALUES (?,?,?,?)";
    }

    public SessionInsertAdapter(RoomDatabase database) {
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
    }
}
