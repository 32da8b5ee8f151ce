/*
 * Unlocks stored events first, then deletes expired ones from RadEventStore.
 */
package com.obleno.core.rad

import app.upload.RadEventStore

suspend fun maintainRadEvents() {
    RadEventStore.unlockEvents()
    RadEventStore.deleteExpiredEvents()
}
