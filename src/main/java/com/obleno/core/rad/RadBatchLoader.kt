/*
 * Fetches DEFAULT event batches, adds a session per key with a non-null list, and runs the upload
 * runner only if the fetched map is non-empty.
 */
package com.obleno.core.rad

import upload.EventBatchType
import app.upload.RadEventStore
import app.upload.UploadSessionManager

suspend fun loadEventBatch() {
    val eventsList = RadEventStore.fetchBatchEvents(EventBatchType.DEFAULT)
    eventsList.keys.forEach {
        val list = eventsList[it]
        if (list != null) {
            UploadSessionManager.addSession(it, list)
        }
    }
    if (eventsList.isNotEmpty()) {
        UploadSessionManager.uploadRunner.run()
    }
}
