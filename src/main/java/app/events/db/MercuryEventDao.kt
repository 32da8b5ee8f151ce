/*
 * Keeps the stored events in a Room database: it saves them in batches, reads them all back and
 * deletes them. The DAO, its insert adapter and its delete statement all work on the same database
 * object. insert writes a whole batch inside one transaction, so the batch is stored all or
 * nothing. getAllEvents maps every row of mercury_event, in id order, into a MercuryEvent.
 * deleteEvents removes events one at a time, each in its own transaction, and adds up the rows
 * affected. Every method asserts first that it is not running inside a suspending transaction.
 */
package app.events.db

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.obleno.mercury.plugin.internal.db.MercuryEvent
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase_Impl

class MercuryEventDao(@JvmField val database: MercuryEventDatabase_Impl) {

    @JvmField
    val insertionAdapter = MercuryEventInsertAdapter(database)

    @JvmField
    val deleteStatement = MercuryEventDeleteStatement(database)

    /**
     * Stores the events in one transaction.
     */
    fun insert(vararg events: MercuryEvent) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        // setTransactionSuccessful runs only if every insert returned normally; if any insert
        // throws, endTransaction rolls the whole batch back, so none of it is stored.
        try {
            events.forEach { insertionAdapter.insert(it) }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Every stored event, oldest first.
     */
    fun getAllEvents(): List<MercuryEvent> {
        // The query takes zero bind arguments, and the statement is released in the finally block
        // once the cursor is read.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM mercury_event ORDER BY id", 0)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // Column indexes are looked up once, before the loop; if any column is missing, this
            // throws before a single row is read.
            val id = getColumnIndexOrThrow(cursor, "id")
            val uuid = getColumnIndexOrThrow(cursor, "uuid")
            val type = getColumnIndexOrThrow(cursor, "type")
            val event = getColumnIndexOrThrow(cursor, "event")
            val clientFields = getColumnIndexOrThrow(cursor, "client_fields")
            // The list's capacity is set to the cursor's row count; an empty table returns an
            // empty list.
            val events = ArrayList<MercuryEvent>(cursor.count)
            while (cursor.moveToNext()) {
                events.add(
                    MercuryEvent(
                        id = cursor.getLong(id),
                        uuid = cursor.getString(uuid),
                        type = cursor.getString(type),
                        event = cursor.getBlob(event),
                        clientFields = cursor.getBlob(clientFields)
                    )
                )
            }
            return events
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Copies the list into an ArrayList and passes this DAO to the static overload.
     */
    fun deleteEvents(events: List<MercuryEvent>): Int = deleteEvents(this, ArrayList(events))

    companion object {

        /**
         * Deletes every event by its id, one transaction per event, and returns the total number of deleted rows.
         */
        @JvmStatic
        fun deleteEvents(dao: MercuryEventDao, events: ArrayList<MercuryEvent>): Int {
            // Each event gives its own count of deleted rows, and the counts are summed. An empty
            // list returns 0.
            return events.map { event ->
                val eventId = event.uuid
                dao.database.assertNotSuspendingTransaction()
                val statement = dao.deleteStatement.acquire()
                // The event's uuid is bound as the only parameter; a null uuid is bound as SQL
                // NULL.
                if (eventId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, eventId)
                }
                try {
                    dao.database.beginTransaction()
                    try {
                        // If this throws, that event's transaction ends unmarked and is rolled
                        // back, while events already processed stay deleted; the exception then
                        // propagates.
                        val deletedCount = statement.executeUpdateDelete()
                        dao.database.setTransactionSuccessful()
                        deletedCount
                    } finally {
                        dao.database.endTransaction()
                    }
                } finally {
                    // The acquired statement is handed back to deleteStatement even when the
                    // delete fails.
                    dao.deleteStatement.release(statement)
                }
            }.sum()
        }
    }
}
