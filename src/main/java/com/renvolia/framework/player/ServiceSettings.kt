/*
 * Stores the serialized last known service in preferences; apply writes it asynchronously.
 */
package com.renvolia.framework.player

import android.content.SharedPreferences

fun LastKnownService.toSettings(settings: SharedPreferences) {
    val editor = settings.edit()
    editor.putString("last_known_service", serialize())
    editor.apply()
}
