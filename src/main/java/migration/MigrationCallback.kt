package migration

import androidx.sqlite.db.SupportSQLiteDatabase as Database

/**
 * Callback for database migrations.
 */
internal interface MigrationCallback {
    /**
     * Called after [db] has been migrated.
     */
    fun onPostMigrate(db: Database) {}
}
