package app.media

import app.ads.AdvertConfig
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.base.player.SourceType
import org.json.JSONObject

/**
 * One playable service (a station, an episode): what it shows and the sources, by type, that can
 * play it. A service plays its first source that has not failed.
 */
interface MediaService {

    val id: String?
    val imageUrl: String?
    val imageErrorUrl: String?
    val imageErrorRes: Int?
    val title: String?
    val description: String?
    val duration: Long?
    var additionalMetaData: JSONObject
    val player: ServicePlayer?
    val advertConfig: AdvertConfig?
    val sources: HashMap<SourceType, List<MediaPlayer2>>

    fun canSkipService(): Boolean

    /**
     * On-demand sources come before live ones.
     */
    val sourceForService: MediaPlayer2?
        get() = getNextAvailableSource(
            (sources[SourceType.IP_OD] ?: emptyList()) + (sources[SourceType.IP] ?: emptyList())
        )

    fun getNextAvailableSource(sourceList: List<MediaPlayer2>): MediaPlayer2? =
        sourceList.firstOrNull { !it.hasFailed() }

    fun play(playerNotificationData: PlayerNotificationData) {
        player?.let { play(it, playerNotificationData) }
    }

    fun play(mediaPlayer: ServicePlayer, playerNotificationData: PlayerNotificationData) {
        sourceForService?.play(this, mediaPlayer, playerNotificationData)
    }

    /**
     * Plays the first source left to play on the given player.
     */
    fun play(mediaPlayer: ServicePlayer) {
        sourceForService?.play(this, mediaPlayer)
    }

    /**
     * Plays on the service's own player (the app's one player); nothing happens without one.
     */
    fun play() {
        player?.let { play(it) }
    }

    /**
     * True when no source of any type is left to play.
     */
    fun hasFailed(): Boolean = sources.values.all { list -> list.all { it.hasFailed() } }

    fun setAllSourcesFailedSate(failed: Boolean) {
        sources.values.forEach { setAllSourcesFailedSate(it, failed) }
    }

    fun setAllSourcesFailedSate(list: List<MediaPlayer2>, failed: Boolean) {
        list.forEach { it.setFailed(failed) }
    }

    /**
     * Adds a source to the list of its type, after those already there.
     */
    fun addSource(source: MediaPlayer2) {
        sources[source.sourceType] = (sources[source.sourceType] ?: emptyList()) + source
    }
}
