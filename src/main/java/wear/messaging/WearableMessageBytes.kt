package wear.messaging

import android.os.Parcel
import com.ad.core.wear.communication.WearableMessage

/**
 * The message as the bytes of its parcel, the payload sent to a wearable node.
 */
internal fun WearableMessage.toByteArray(): ByteArray {
    val parcel = Parcel.obtain()
    return try {
        writeToParcel(parcel, 0)
        parcel.marshall()
    } finally {
        parcel.recycle()
    }
}
