package com.obleno.dalteren.helper.messages

import android.os.Parcel
import android.os.Parcelable
import com.ad.core.wear.communication.WearableMessage

/**
 * The paired watch's answer to a speech detector: which detector it is for, the words it heard
 * and, on an error, the recognizer's error code.
 */
class WearableMessageSpeechFromWatch(val sender: String?, val errorCode: Int, val keywords: List<String>?) : WearableMessage() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sender)
        parcel.writeInt(errorCode)
        parcel.writeStringList(keywords)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WearableMessageSpeechFromWatch> {
            override fun createFromParcel(parcel: Parcel) =
                WearableMessageSpeechFromWatch(parcel.readString(), parcel.readInt(), parcel.createStringArrayList())

            override fun newArray(size: Int): Array<WearableMessageSpeechFromWatch?> = arrayOfNulls(size)
        }
    }
}
