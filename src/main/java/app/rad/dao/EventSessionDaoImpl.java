/*
 * Room implementation of EventSessionDao over one RoomDatabase. The constructor builds one adapter
 * or shared statement per kind of write, and every write method runs its work inside
 * beginTransaction, setTransactionSuccessful and endTransaction, so a thrown exception rolls the
 * change back. Shared statements are acquired, bound, executed and then released in a finally
 * block, so the next call can reuse them. Reads acquire a RoomSQLiteQuery, run it through
 * DBUtil.query and map each cursor row to an EventModel or SessionModel by column name, and they
 * close the cursor and release the query in finally. unlockEvents resets locks so that the
 * lockedTimestamp=0 filters in the event reads see those rows again.
 */
package app.rad.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obleno.core.podcast.internal.rad.db.EventModel;
import com.obleno.core.podcast.internal.rad.db.SessionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventSessionDaoImpl implements EventSessionDao {
    /**
     * Database that every adapter and statement below is bound to; it is also used directly to
     * compile the IN-list delete and to run the reads.
     */
    public final RoomDatabase __db;
    /**
     * Entity adapters: each bind method fills the adapter's statement from one model before Room
     * executes it for insert or handle.
     */
    public final EventDeleteAdapter __deletionAdapterOfEventModel;
    public final SessionDeleteAdapter __deletionAdapterOfSessionModel;
    public final EventInsertAdapter __insertionAdapterOfEventModel;
    public final SessionInsertAdapter __insertionAdapterOfSessionModel;
    public final EventUpdateAdapter __updateAdapterOfEventModel;
    public final SessionUpdateAdapter __updateAdapterOfSessionModel;
    /**
     * Fixed-text statements that are compiled once and reused through acquire and release.
     */
    public final DeleteAllEventsQuery __preparedStmtOfDeleteAllEvents;
    public final DeleteAllSessionsQuery __preparedStmtOfDeleteAllSessions;
    public final DeleteOlderEventsQuery __preparedStmtOfDeleteOlderEvents;
    public final DeleteOlderSessionsQuery __preparedStmtOfDeleteOlderSessions;
    public final UnlockEventsQuery __preparedStmtOfUnlockEvents;

    /**
     * Creates every adapter and statement up front against the same database; each takes only the
     * database, so none depends on another.
     */
    public EventSessionDaoImpl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfSessionModel = new SessionInsertAdapter(__db);
        __insertionAdapterOfEventModel = new EventInsertAdapter(__db);
        __deletionAdapterOfSessionModel = new SessionDeleteAdapter(__db);
        __deletionAdapterOfEventModel = new EventDeleteAdapter(__db);
        __updateAdapterOfSessionModel = new SessionUpdateAdapter(__db);
        __updateAdapterOfEventModel = new EventUpdateAdapter(__db);
        __preparedStmtOfDeleteOlderSessions = new DeleteOlderSessionsQuery(__db);
        __preparedStmtOfDeleteAllSessions = new DeleteAllSessionsQuery(__db);
        __preparedStmtOfDeleteAllEvents = new DeleteAllEventsQuery(__db);
        __preparedStmtOfUnlockEvents = new UnlockEventsQuery(__db);
        __preparedStmtOfDeleteOlderEvents = new DeleteOlderEventsQuery(__db);
    }

    @Override
    public void insert(SessionModel session) {
        // Room's guard that throws if this blocking call runs in a context inherited from a
        // suspending transaction; each DAO method here calls it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter uses INSERT OR REPLACE, so a session that conflicts with a stored row
            // overwrites it instead of failing.
            __insertionAdapterOfSessionModel.insert(session);
            // Marks the transaction for commit; if insert throws, this line is skipped and
            // endTransaction rolls the change back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(EventModel event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The event adapter uses INSERT OR IGNORE, so a conflicting event is dropped without
            // an exception reaching the caller; an id of 0 is stored as NULL.
            __insertionAdapterOfEventModel.insert(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(SessionModel session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the row whose podcastUrl equals the model's; a null podcastUrl binds NULL,
            // which matches no row.
            __deletionAdapterOfSessionModel.handle(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(EventModel event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes by id only; the model's other fields are not read.
            __deletionAdapterOfEventModel.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(SessionModel session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates the row keyed by the model's podcastUrl; the same value is written back into
            // podcastUrl, so the key cannot change through this path, and a missing row is simply
            // not updated.
            __updateAdapterOfSessionModel.handle(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(EventModel event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rewrites all columns of the event with a matching id; UPDATE OR ABORT makes a
            // constraint violation fail the call, after which endTransaction rolls back.
            __updateAdapterOfEventModel.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOlderSessions(long maxAge, long currentTimestamp) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; the outer finally returns it with
        // release, so a later call can reuse it even when execution throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderSessions.acquire();
        _stmt.bindLong(1, maxAge);
        _stmt.bindLong(2, currentTimestamp);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteOlderSessions.release(_stmt);
        }
    }

    @Override
    public void deleteEventsFromList(List<Integer> list) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM events WHERE id IN (");
        // Adds one placeholder per element: for [3, 7] the text becomes DELETE FROM events WHERE
        // id IN (?,?), and 3 and 7 are bound at positions 1 and 2. An empty list gives IN ().
        StringUtil.appendPlaceholders(_stringBuilder, list.size());
        _stringBuilder.append(")");
        SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Integer _item : list) {
            // A null element binds SQL NULL, which never equals an id, so that element deletes
            // nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, (long) _item.intValue());
            }
            _argIndex++;
        }
        // Only execution is inside the transaction; compiling and binding happen before it begins.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllSessions() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSessions.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllSessions.release(_stmt);
        }
    }

    @Override
    public void deleteAllEvents() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllEvents.release(_stmt);
        }
    }

    @Override
    public void unlockEvents() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfUnlockEvents.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUnlockEvents.release(_stmt);
        }
    }

    @Override
    public void deleteOlderEvents(long lockedTimestampThreshold, long currentTimestamp) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderEvents.acquire();
        _stmt.bindLong(1, lockedTimestampThreshold);
        _stmt.bindLong(2, currentTimestamp);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteOlderEvents.release(_stmt);
        }
    }

    @Override
    public List<String> getTrackingUrls() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT trackingUrl FROM events WHERE lockedTimestamp=0 GROUP BY trackingUrl", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal) null);
        try {
            // getCount sizes the list up front; the cursor starts before the first row, so
            // moveToNext visits every row once.
            ArrayList<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SessionModel> getAllSessions() {
        // Holders are shared across rows but reassigned on every iteration, so no value carries
        // over from one row to the next.
        String _tmpPodcastUrl;
        String _tmpSessionId;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM sessions WHERE 1", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal) null);
        try {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if the result lacks a column, so a renamed column fails here.
            int _cursorIndexOfPodcastUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrl");
            int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfLastread = CursorUtil.getColumnIndexOrThrow(_cursor, "lastread");
            ArrayList<SessionModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(_cursorIndexOfPodcastUrl)) {
                    _tmpPodcastUrl = null;
                } else {
                    _tmpPodcastUrl = _cursor.getString(_cursorIndexOfPodcastUrl);
                }
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                // Argument order must match the SessionModel constructor: podcastUrl, sessionId,
                // timestamp, lastread.
                _result.add(new SessionModel(_tmpPodcastUrl, _tmpSessionId, _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getLong(_cursorIndexOfLastread)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EventModel> getAllEvents() {
        String _tmpSessionId;
        String _tmpTrackingUrl;
        String _tmpEventTime;
        String _tmpTopLevelParams;
        String _tmpCustomParams;
        // Returns every event, locked or not, in whatever order SQLite yields, since there is no
        // ORDER BY.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM events WHERE 1", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal) null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            int _cursorIndexOfTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingUrl");
            int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
            int _cursorIndexOfTriggerTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTimestamp");
            int _cursorIndexOfTopLevelParams = CursorUtil.getColumnIndexOrThrow(_cursor, "topLevelParams");
            int _cursorIndexOfCustomParams = CursorUtil.getColumnIndexOrThrow(_cursor, "customParams");
            int _cursorIndexOfLockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedTimestamp");
            ArrayList<EventModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // id is read with getInt, matching the int field that the adapters widen to long
                // when binding.
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                if (_cursor.isNull(_cursorIndexOfTrackingUrl)) {
                    _tmpTrackingUrl = null;
                } else {
                    _tmpTrackingUrl = _cursor.getString(_cursorIndexOfTrackingUrl);
                }
                if (_cursor.isNull(_cursorIndexOfEventTime)) {
                    _tmpEventTime = null;
                } else {
                    _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
                }
                long _tmpTriggerTimestamp = _cursor.getLong(_cursorIndexOfTriggerTimestamp);
                if (_cursor.isNull(_cursorIndexOfTopLevelParams)) {
                    _tmpTopLevelParams = null;
                } else {
                    _tmpTopLevelParams = _cursor.getString(_cursorIndexOfTopLevelParams);
                }
                if (_cursor.isNull(_cursorIndexOfCustomParams)) {
                    _tmpCustomParams = null;
                } else {
                    _tmpCustomParams = _cursor.getString(_cursorIndexOfCustomParams);
                }
                // Constructor arguments follow the insert adapter's column order: id, sessionId,
                // trackingUrl, eventTime, triggerTimestamp, topLevelParams, customParams,
                // lockedTimestamp.
                _result.add(new EventModel(_tmpId, _tmpSessionId, _tmpTrackingUrl, _tmpEventTime, _tmpTriggerTimestamp, _tmpTopLevelParams, _tmpCustomParams, _cursor.getLong(_cursorIndexOfLockedTimestamp)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EventModel> fetchEventsByTrackingUrl(String trackingUrl, int max) {
        String _tmpSessionId;
        String _tmpTrackingUrl;
        String _tmpEventTime;
        String _tmpTopLevelParams;
        String _tmpCustomParams;
        // The 2 tells Room how many arguments the pooled query must hold, one per placeholder.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM events WHERE lockedTimestamp=0 and trackingUrl=? LIMIT ?", 2);
        if (trackingUrl == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, trackingUrl);
        }
        _statement.bindLong(2, (long) max);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal) null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            int _cursorIndexOfTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingUrl");
            int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
            int _cursorIndexOfTriggerTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTimestamp");
            int _cursorIndexOfTopLevelParams = CursorUtil.getColumnIndexOrThrow(_cursor, "topLevelParams");
            int _cursorIndexOfCustomParams = CursorUtil.getColumnIndexOrThrow(_cursor, "customParams");
            int _cursorIndexOfLockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedTimestamp");
            ArrayList<EventModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                if (_cursor.isNull(_cursorIndexOfTrackingUrl)) {
                    _tmpTrackingUrl = null;
                } else {
                    _tmpTrackingUrl = _cursor.getString(_cursorIndexOfTrackingUrl);
                }
                if (_cursor.isNull(_cursorIndexOfEventTime)) {
                    _tmpEventTime = null;
                } else {
                    _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
                }
                long _tmpTriggerTimestamp = _cursor.getLong(_cursorIndexOfTriggerTimestamp);
                if (_cursor.isNull(_cursorIndexOfTopLevelParams)) {
                    _tmpTopLevelParams = null;
                } else {
                    _tmpTopLevelParams = _cursor.getString(_cursorIndexOfTopLevelParams);
                }
                if (_cursor.isNull(_cursorIndexOfCustomParams)) {
                    _tmpCustomParams = null;
                } else {
                    _tmpCustomParams = _cursor.getString(_cursorIndexOfCustomParams);
                }
                _result.add(new EventModel(_tmpId, _tmpSessionId, _tmpTrackingUrl, _tmpEventTime, _tmpTriggerTimestamp, _tmpTopLevelParams, _tmpCustomParams, _cursor.getLong(_cursorIndexOfLockedTimestamp)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SessionModel findSession(String episodeUrl) {
        SessionModel _result;
        String _tmpPodcastUrl;
        String _tmpSessionId;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM sessions WHERE podcastUrl=?", 1);
        if (episodeUrl == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, episodeUrl);
        }
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal) null);
        try {
            int _cursorIndexOfPodcastUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrl");
            int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfLastread = CursorUtil.getColumnIndexOrThrow(_cursor, "lastread");
            // moveToFirst is false on an empty result, which selects the null branch.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(_cursorIndexOfPodcastUrl)) {
                    _tmpPodcastUrl = null;
                } else {
                    _tmpPodcastUrl = _cursor.getString(_cursorIndexOfPodcastUrl);
                }
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                _result = new SessionModel(_tmpPodcastUrl, _tmpSessionId, _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getLong(_cursorIndexOfLastread));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column maps to a String, int or long, so no type
     * converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
