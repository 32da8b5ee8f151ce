/*
 * Rebuilds a ShareVideoContent from a Parcel and allocates null-filled arrays of it, as Android's
 * Parcelable.Creator contract requires.
 */
package app.share.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareVideoContent

internal class ShareVideoContentCreator : Parcelable.Creator<ShareVideoContent?> {
    override fun createFromParcel(parcel: Parcel): ShareVideoContent {
        return ShareVideoContent(parcel)
    }

    override fun newArray(size: Int): Array<ShareVideoContent?> {
        return arrayOfNulls(size)
    }
}
