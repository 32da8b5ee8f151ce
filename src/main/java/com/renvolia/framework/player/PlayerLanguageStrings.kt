/*
 * Holds the player's connection and playback error messages, loaded from Android string resources.
 */
package com.renvolia.framework.player

import android.content.Context
import app.R

open class PlayerLanguageStrings {
    /**
     * Reading either field, including through toString, before init throws; a null context in init
     * sets both to empty strings.
     */
    lateinit var connectionError: String
    lateinit var playbackError: String

    fun init(context: Context?) {
        connectionError = context?.getString(R.string.connectivity_error) ?: ""
        playbackError = context?.getString(R.string.playback_error) ?: ""
    }

    override fun toString(): String {
        return "PlayerLanguageStrings(" +
                "connectionError='$connectionError', " +
                "playbackError='$playbackError')"
    }
}
