package parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * Turns the bytes of a wearable message back into the parcelable they were written from.
 */
object WearableMarshaller {
    fun <T> unmarshall(data: ByteArray, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(data, 0, data.size)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
