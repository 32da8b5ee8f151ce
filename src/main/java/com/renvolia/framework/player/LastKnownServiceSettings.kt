package com.renvolia.framework.player

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Stores this service as the last known one, read back by [LastKnownService.fromSettings].
 */
internal fun LastKnownService.saveToSettings(settings: SharedPreferences) {
    val json = serialize()
    settings.edit {
        putString(LastKnownService.PREF_LAST_KNOWN_SERVICE, json)
    }
}
