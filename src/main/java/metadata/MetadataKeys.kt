/*
 * A branch of app.queue.TaskRunnable (a runnable that merges several unrelated callbacks under
 * one class and a type number) reads these members.
 */
package metadata

/** A session's custom keys. */
interface MetadataKeys {
    val keys: Map<String, String>
}
