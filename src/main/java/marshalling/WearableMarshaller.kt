package marshalling

import android.os.Parcel
import android.os.Parcelable

/**
 * Turns a message into the bytes of its parcel, the payload sent to a wearable node.
 */
object WearableMarshaller {
    @JvmStatic
    fun marshall(message: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        return try {
            message.writeToParcel(parcel, 0)
            parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }
}
