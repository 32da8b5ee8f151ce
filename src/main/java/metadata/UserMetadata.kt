/*
 * A branch of app.queue.TaskRunnable (a runnable that merges several unrelated callbacks under
 * one class and a type number) reads these members.
 */
package metadata

import java.util.concurrent.atomic.AtomicMarkableReference

/** A session's user metadata: the user id (marked while its change is unwritten) and its writer. */
interface UserMetadata {
    val userIdRef: AtomicMarkableReference<String?>
    val sessionId: String
    val metadataWriter: MetadataWriter
    fun getUserId(): String?
}

/** Persists a session's user id and keys. */
interface MetadataWriter {
    fun writeUserId(sessionId: String, userId: String?)
    fun writeKeys(sessionId: String, keys: Map<String, String>, isInternal: Boolean)
}

/** The holder of a session's pending keys: the keys (marked while unwritten), whether internal, and their metadata. */
interface MetadataKeysHolder {
    val queuedWrite: Any?
    val markedKeys: Any?
    val userMetadata: Any?
    val isInternal: Boolean
}
