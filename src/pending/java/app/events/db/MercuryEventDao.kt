package app.events.db

import com.obleno.mercury.plugin.internal.db.MercuryEvent
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase_Impl

class MercuryEventDao(@JvmField val database: MercuryEventDatabase_Impl) {

    @JvmField
    val insertionAdapter = MercuryEventInsertionAdapter(database)

    @JvmField
    val deleteStatement = DeleteEventStatement(database)

    companion object {

        /**
         * Deletes every event by its id, one transaction per event, and returns the total number of deleted rows.
         */
        @JvmStatic
        fun deleteEvents(dao: MercuryEventDao, events: ArrayList<MercuryEvent>): Int {
            // Each event runs its own delete and transaction, so a failure partway leaves earlier
            // deletions committed; an empty list returns 0.
            return events.map { event ->
                val eventId = event.b
                // Called before acquiring the statement, so a call from a suspending transaction
                // throws before any statement needs releasing.
                dao.database.assertNotSuspendingTransaction()
                val statement = dao.deleteStatement.acquire()
                // A null id is bound as SQL NULL rather than skipped.
                if (eventId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, eventId)
                }
                try {
                    dao.database.beginTransaction()
                    try {
                        val deletedCount = statement.executeUpdateDelete()
                        dao.database.setTransactionSuccessful()
                        deletedCount
                    } finally {
                        // Runs even when the delete throws, so the transaction is always closed;
                        // without setTransactionSuccessful it is rolled back.
                        dao.database.endTransaction()
                    }
                } finally {
                    // Returns the statement to the shared pool on every path, including a failed
                    // transaction.
                    dao.deleteStatement.release(statement)
                }
            }.sum()
        }
    }
}
