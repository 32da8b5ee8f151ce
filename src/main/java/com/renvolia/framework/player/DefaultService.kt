package com.renvolia.framework.player

import app.ads.AdvertConfig
import app.media.MediaPlayer2
import app.media.MediaService
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.base.player.SourceType
import org.json.JSONObject

/**
 * The service a player holds while nothing is loaded: no details and no sources.
 */
class DefaultService : MediaService {

    override val id: String? = null
    override val imageUrl: String? = null
    override val imageErrorUrl: String? = null
    override val imageErrorRes: Int? = null
    override val title: String? = null
    override val description: String? = null
    override val duration: Long? = null
    override var additionalMetaData: JSONObject = JSONObject()
    override val player: ServicePlayer? = null
    override val advertConfig: AdvertConfig? = null
    override val sources: HashMap<SourceType, List<MediaPlayer2>> = HashMap()

    override fun canSkipService(): Boolean = false

    /**
     * The source a player holds while nothing is loaded: it has nothing to play and keeps the
     * pause, seek and failure flags it is given.
     */
    class DefaultSource : MediaPlayer2 {

        private var canSeek = true
        private var canPause = true
        private var failed = false

        override fun setCanSeek(canSeek: Boolean) {
            this.canSeek = canSeek
        }

        override fun setCanPause(canPause: Boolean) {
            this.canPause = canPause
        }

        override fun setFailed(failed: Boolean) {
            this.failed = failed
        }

        override fun canSeek(): Boolean = canSeek

        override fun canPause(): Boolean = canPause

        override fun hasFailed(): Boolean = failed

        override fun play(service: MediaService, player: ServicePlayer, notificationData: PlayerNotificationData?) {}

        override val bearers: List<app.media.PlaybackState> = emptyList()

        override fun getId(): String = ""

        override val sourceType: SourceType = SourceType.UNKNOWN
    }
}
