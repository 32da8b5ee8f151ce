package com.obleno.datacollector.internal.model

import com.obleno.mercury.events.proto.writeMessage

/** The wifi's state ("enabled", "disabled"...), whether the device is on it and its network's name. */
data class WifiModel(val state: String, val connected: Boolean, val ssid: String?) {
    fun toProtoBytes(): ByteArray = writeMessage { out ->
        out.writeString(1, state)
        out.writeBool(2, connected)
        ssid?.let { out.writeString(3, it) }
    }
}

/** The battery's charge from 0 to 1, whether it charges and its status ("charging", "full"...). */
data class BatteryModel(val level: Double, val charging: Boolean, val status: String) {
    fun toProtoBytes(): ByteArray = writeMessage { out ->
        out.writeDouble(1, level)
        out.writeBool(2, charging)
        out.writeString(3, status)
    }
}

/** Whether an audio device is connected over bluetooth, and the profile ("a2dp", "headset"). */
data class BluetoothModel(val profile: String?, val connected: Boolean) {
    fun toProtoBytes(): ByteArray = writeMessage { out ->
        profile?.let { out.writeString(4, it) }
        out.writeBool(5, connected)
    }
}

/** The device the sound goes out on: its name and type ("speaker", "wired", "bluetooth"...). */
data class AudioOutputModel(val voiceCallIO: Boolean, val name: String?, val type: String) {
    fun toProtoBytes(): ByteArray = writeMessage { out ->
        out.writeBool(1, voiceCallIO)
        name?.let { out.writeString(2, it) }
        out.writeString(3, type)
    }
}

/** The audio session: the audio manager's mode ("normal", "call"...) and whether music plays. */
data class AudioSessionModel(val mode: String, val musicActive: Boolean) {
    fun toProtoBytes(): ByteArray = writeMessage { out ->
        out.writeString(1, mode)
        out.writeBool(2, musicActive)
    }
}
