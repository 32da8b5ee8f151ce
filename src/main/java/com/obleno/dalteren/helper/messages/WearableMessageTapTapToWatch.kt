package com.obleno.dalteren.helper.messages

import android.os.Parcel
import com.ad.core.wear.communication.WearableMessage

/**
 * Tells the paired watch to start, pause, resume or stop its tap-tap detector, named [tapTapInfo].
 */
class WearableMessageTapTapToWatch(val tapTapInfo: String) : WearableMessage() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tapTapInfo)
    }
}
