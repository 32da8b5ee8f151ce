/*
 * Rebuilds a ShareOpenGraphObject from a Parcel and allocates null-filled arrays of it, as
 * Android's Parcelable.Creator contract requires for unparcelling.
 */
package app.share.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareOpenGraphObject

internal class OpenGraphObjectCreator : Parcelable.Creator<ShareOpenGraphObject?> {
    override fun createFromParcel(parcel: Parcel): ShareOpenGraphObject {
        return ShareOpenGraphObject(parcel, 0)
    }

    override fun newArray(size: Int): Array<ShareOpenGraphObject?> {
        return arrayOfNulls(size)
    }
}
