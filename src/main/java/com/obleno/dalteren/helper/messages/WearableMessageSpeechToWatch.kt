package com.obleno.dalteren.helper.messages

import android.os.Parcel
import com.ad.core.wear.communication.WearableMessage

/**
 * Tells the paired watch to start (with the recognizer's settings; booleans as 0/1), pause,
 * resume or stop its speech detector, named [sender].
 */
class WearableMessageSpeechToWatch(
    val sender: String,
    val language: String? = null,
    val duration: Long = 0L,
    val silenceDurationToStop: Long = -1L,
    val variableListeningTime: Long = 0L,
    val experimentalDetection: Long = 0L
) : WearableMessage() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sender)
        parcel.writeString(language)
        parcel.writeLong(duration)
        parcel.writeLong(silenceDurationToStop)
        parcel.writeLong(variableListeningTime)
        parcel.writeLong(experimentalDetection)
    }
}
