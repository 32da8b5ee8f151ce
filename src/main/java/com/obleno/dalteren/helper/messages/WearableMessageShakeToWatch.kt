package com.obleno.dalteren.helper.messages

import android.os.Parcel
import com.ad.core.wear.communication.WearableMessage

/**
 * Tells the paired watch to start, pause, resume or stop its shake detector, named [detectorName].
 */
class WearableMessageShakeToWatch(val detectorName: String) : WearableMessage() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detectorName)
    }
}
