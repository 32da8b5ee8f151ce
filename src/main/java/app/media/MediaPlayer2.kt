/*
 * Declares the contract for a playable item: seek, pause and failure flags, an id, a source type
 * and PlaybackState bearers. play starts playback through a service and player, with optional
 * notification data.
 */
package app.media

import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.base.player.SourceType

interface MediaPlayer2 {

    fun setCanSeek(canSeek: Boolean)

    fun setCanPause(canPause: Boolean)

    fun setFailed(failed: Boolean)

    fun canSeek(): Boolean

    fun canPause(): Boolean

    fun hasFailed(): Boolean

    fun play(
        service: MediaService,
        player: ServicePlayer,
        notificationData: PlayerNotificationData? = null
    )

    val bearers: List<PlaybackState>

    fun getId(): String

    val sourceType: SourceType

}
