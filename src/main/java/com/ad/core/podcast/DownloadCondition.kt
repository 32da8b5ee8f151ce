package com.ad.core.podcast

/** A condition a podcast's pre-download waits for, beyond a connected network. */
enum class DownloadCondition {
    BatteryNotLow,
    OnlyWhenCharging,
    StorageNotLow,
    NotRoaming
}
