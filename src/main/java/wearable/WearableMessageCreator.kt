/*
 * Rebuilds a WearableMessage from a parcel through its Parcel constructor, and makes null-filled
 * arrays of it.
 */
package wearable

import android.os.Parcel
import android.os.Parcelable
import com.ad.core.wear.communication.WearableMessage

/**
 * Parcelable creator of [WearableMessage].
 */
class WearableMessageCreator : Parcelable.Creator<WearableMessage> {
    override fun createFromParcel(parcel: Parcel): WearableMessage = WearableMessage(parcel)

    override fun newArray(size: Int): Array<WearableMessage?> = arrayOfNulls(size)
}
