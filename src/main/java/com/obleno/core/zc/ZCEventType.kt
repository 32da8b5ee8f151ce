package com.obleno.core.zc

/** What a ZC listener hears of: the config of the installation, loaded or changed. */
enum class ZCEventType {
    UPDATED
}
