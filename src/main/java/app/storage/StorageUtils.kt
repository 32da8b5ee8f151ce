package app.storage

import android.os.Environment

/**
 * Queried to determine whether we can read from external storage
 *
 */
fun isExternalStorageReadable(): Boolean {
    val state = Environment.getExternalStorageState()

    // A read-only mount still counts as readable, so this is true in more states than the writable
    // check.
    return state == Environment.MEDIA_MOUNTED || state == Environment.MEDIA_MOUNTED_READ_ONLY
}

/**
 * Queried to determine whether we can write to external storage
 *
 */
fun isExternalStorageWritable(): Boolean {
    val state = Environment.getExternalStorageState()

    // Only a read-write mount counts; MEDIA_MOUNTED_READ_ONLY returns false here.
    return state == Environment.MEDIA_MOUNTED
}
