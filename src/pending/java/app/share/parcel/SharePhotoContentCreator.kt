/*
 * Rebuilds a SharePhotoContent from a Parcel and allocates null-filled arrays of it, as Android's
 * Parcelable.Creator contract requires.
 */
package app.share.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.SharePhotoContent

internal class SharePhotoContentCreator : Parcelable.Creator<SharePhotoContent?> {
    override fun createFromParcel(parcel: Parcel): SharePhotoContent {
        return SharePhotoContent(parcel)
    }

    override fun newArray(size: Int): Array<SharePhotoContent?> {
        return arrayOfNulls(size)
    }
}
