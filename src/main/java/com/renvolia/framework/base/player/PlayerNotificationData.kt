/*
 * Mutable holder for what a player notification shows, together with the playback facts that shape
 * it. The large image can come as a bitmap, a URL, or a fallback URL or resource. Only the id is
 * fixed at construction, and every other field can be changed in place. toString gives a one-line
 * summary for logging.
 */
package com.renvolia.framework.base.player

import android.graphics.Bitmap

/**
 * Holds notification data for a player
 */
class PlayerNotificationData(
    val id: Int? = DEFAULT_NOTIFICATION_ID,
    var icon: Int? = null,
    var largeImageUrl: String? = null,
    var largeImageErrorUrl: String? = null,
    var largeImageErrorRes: Int? = null,
    var largeImage: Bitmap? = null,
    var tickerText: String? = null,
    var subText: String? = null,
    var messageTitle: String? = null,
    var messageText: String? = null,
    var playbackState: AIMPlayerEvent.PlaybackState = AIMPlayerEvent.PlaybackState.UNKNOWN,
    var canPause: Boolean = false,
    var hasNext: Boolean = false,
    var hasPrevious: Boolean = false,
    var isRemoteConnection: Boolean = false,
    var duration: Long = -1
) {

    companion object {
        /**
         * The id a notification gets when none is passed. A caller may still pass null explicitly.
         */
        const val DEFAULT_NOTIFICATION_ID = 12345678
    }

    /**
     * Prints only a subset of fields: subText, the error image fields, hasNext, hasPrevious and
     * isRemoteConnection are left out.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        // notification info
        sb.append("id=").append(id).append(", ")
        sb.append("icon=").append(icon).append(", ")
        sb.append("largeImage=").append(largeImage).append(", ")
        sb.append("largeImageUrl=").append(largeImageUrl).append(", ")
        // Text values are wrapped in single quotes, so an empty string prints as '' while null
        // prints as 'null'.
        sb.append("tickerText='").append(tickerText).append("', ")
        sb.append("messageTitle='").append(messageTitle).append("', ")
        sb.append("messageText='").append(messageText).append("', ")
        // general info
        sb.append("playbackState=").append(playbackState).append(", ")
        sb.append("canPause=").append(canPause).append(", ")
        // Comes last with no trailing separator. It prints -1 when no duration has been set.
        sb.append("duration=").append(duration)
        return sb.toString()
    }

}
