/*
 * Reports a playback error to the manager, but only while it listens to the ad player. Without an
 * instance id, it passes on only the error's message. With an instance id, it maps the error kind
 * to a VAST error code and reports the error against the ad that has that id.
 */
package com.obleno.core.playback

import ad.manager.AdManager
import ad.playback.PlaybackError
import com.obleno.common.macro.VASTErrorCode

internal class ReportErrorAction(private val player: AdManager, private val instanceId: String?, private val error: PlaybackError) {

    fun run() {
        if (!player.isListeningToAdPlayer) {
            return
        }
        val mirrorId = instanceId
        // Blank ids count as missing, so they also take the plain notifyError path.
        if (mirrorId.isNullOrBlank()) {
            player.notifyError(error.error.message, null)
        } else {
            // The when has no else branch, so any new PlaybackError subtype must be mapped here.
            val errorCode = when (error) {
                is PlaybackError.GeneralError -> VASTErrorCode.GENERAL_LINEAR_ERROR
                is PlaybackError.FileNotFound -> VASTErrorCode.FILE_NOT_FOUND
                is PlaybackError.MediaFileDisplayError -> VASTErrorCode.MEDIA_FILE_DISPLAY
                is PlaybackError.MediaFileNotSupported -> VASTErrorCode.MEDIA_FILE_NOT_SUPPORTED
                is PlaybackError.Timeout -> VASTErrorCode.TIMEOUT_OF_MEDIA_FILE
            }
            // Find the ad corresponding to this mirror Id.
            val ad = player.ads.find { it.instanceId == mirrorId }
            // The code's own description is used when the error carries no message.
            val errorMessage = error.error.message ?: errorCode.errorDescription()
            player.notifyErrorInternal(ad, errorMessage, errorCode)
        }
    }
}
