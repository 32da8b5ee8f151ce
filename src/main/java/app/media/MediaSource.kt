package app.media

import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.ServicePlayer
import media.Bearer
import media.OfflineStream

/**
 * A source of a service: a high and a low quality stream, and a stream stored on the device.
 */
interface MediaSource : MediaPlayer2 {

    var offlineStream: OfflineStream?

    override val bearers: List<Bearer>

    fun getHQStream(): MediaItem?

    fun setHQStream(mediaItem: MediaItem?)

    fun getLQStream(): MediaItem?

    fun setLQStream(mediaItem: MediaItem?)

    /**
     * Shows the given notification details, if any, and plays this source of the service.
     */
    override fun play(service: MediaService, player: ServicePlayer, notificationData: PlayerNotificationData?) {
        notificationData?.let { player.setDefaultNotification(it) }
        player.play(service, this)
    }
}
