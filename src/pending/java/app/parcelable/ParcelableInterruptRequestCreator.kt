/*
 * Lets Parcelable unmarshalling rebuild ParcelableInterruptRequest objects from a Parcel through
 * their Parcel constructor, and creates null-filled arrays of the requested size.
 */
package app.parcelable

import android.os.Parcel
import android.os.Parcelable

import androidx.work.multiprocess.parcelable.ParcelableInterruptRequest

/**
 * Parcelable.Creator for [ParcelableInterruptRequest]
 */
class ParcelableInterruptRequestCreator : Parcelable.Creator<ParcelableInterruptRequest> {
    override fun createFromParcel(parcel: Parcel) = ParcelableInterruptRequest(parcel)

    override fun newArray(size: Int) = arrayOfNulls<ParcelableInterruptRequest?>(size)
}
