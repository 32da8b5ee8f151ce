package com.obleno.dalteren.helper.messages

import android.os.Parcel
import android.os.Parcelable
import com.ad.core.wear.communication.WearableMessage

/**
 * The paired watch's answer to a shake detector: which detector it is for and, on an error, the
 * error's message.
 */
class WearableMessageShakeFromWatch(val detectorName: String?, val message: String?) : WearableMessage() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detectorName)
        parcel.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WearableMessageShakeFromWatch> {
            override fun createFromParcel(parcel: Parcel) =
                WearableMessageShakeFromWatch(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<WearableMessageShakeFromWatch?> = arrayOfNulls(size)
        }
    }
}
