package media

import android.net.Uri

/**
 * A stream played from a file or content URI on the device.
 */
interface OfflineStream : Bearer {

    val mediaUri: Uri?

    fun exists(): Boolean
}
