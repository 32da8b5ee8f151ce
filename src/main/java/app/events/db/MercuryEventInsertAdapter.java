/*
 * Room insertion adapter that binds a MercuryEvent's five fields to an insert-or-replace statement
 * for mercury_event.
 */
package app.events.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obleno.mercury.plugin.internal.db.MercuryEvent;
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase_Impl;

public final class MercuryEventInsertAdapter extends EntityInsertionAdapter {
    public MercuryEventInsertAdapter(MercuryEventDatabase_Impl mercuryEventDatabase_Impl) {
        super(mercuryEventDatabase_Impl);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        MercuryEvent mercuryEvent = (MercuryEvent) entity;
        // An id of 0 becomes NULL through nullif in the query, so SQLite assigns a new row id; an
        // id of 7 instead replaces the existing row 7.
        statement.bindLong(1, mercuryEvent.id);
        String uuid = mercuryEvent.uuid;
        // Each nullable field is bound as SQL NULL rather than skipped, so parameter positions 1
        // to 5 always match the column order in createQuery.
        if (uuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uuid);
        }
        String type = mercuryEvent.type;
        if (type == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, type);
        }
        // The event and clientFields byte arrays are bound as BLOBs, matching the BLOB columns of
        // the table.
        byte[] event = mercuryEvent.event;
        if (event == null) {
            statement.bindNull(4);
        } else {
            statement.bindBlob(4, event);
        }
        byte[] clientFields = mercuryEvent.clientFields;
        if (clientFields == null) {
            statement.bindNull(5);
        } else {
            statement.bindBlob(5, clientFields);
        }
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row whose id already exists is overwritten instead of raising a
        // constraint error.
        return "INSERT OR REPLACE INTO `mercury_event` (`id`,`uuid`,`type`,`event`,`client_fields`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    public MercuryEventInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
