/*
 * Rebuilds Timestamp values from a Parcel for the Parcelable machinery and supplies null-filled
 * Timestamp arrays.
 */
package firebase.ktx

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

/**
 * A [Parcelable.Creator] for [Timestamp] objects.
 */
internal class TimestampCreator() : Parcelable.Creator<Timestamp> {
    override fun createFromParcel(source: Parcel): Timestamp {
        // Reads must follow the write order: the seconds long first, then the nanoseconds int.
        val seconds = source.readLong()
        val nanoSeconds = source.readInt()
        return Timestamp(seconds, nanoSeconds)
    }

    override fun newArray(size: Int): Array<Timestamp?> {
        return arrayOfNulls(size)
    }
}
