/*
 * Rebuilds ParcelableData from a Parcel through its Parcel constructor and supplies null-filled
 * arrays of the requested size.
 */
package app.parcelable

import android.os.Parcel
import android.os.Parcelable

import androidx.work.multiprocess.parcelable.ParcelableData

/**
 * Parcelable.Creator for [ParcelableData]
 */
class ParcelableDataCreator : Parcelable.Creator<ParcelableData> {
    override fun createFromParcel(inParcel: Parcel) = ParcelableData(inParcel)

    override fun newArray(size: Int) = arrayOfNulls<ParcelableData?>(size)
}
