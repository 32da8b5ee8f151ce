package migration

import v4.Database

/**
 * Callback for database migrations.
 */
internal interface MigrationCallback {
    /**
     * Called after [db] has been migrated.
     */
    fun onPostMigrate(db: Database) {}
}
