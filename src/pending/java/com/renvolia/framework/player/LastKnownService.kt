package com.renvolia.framework.player

import android.content.SharedPreferences
import androidx.core.content.edit
import app.ads.AdvertConfig
import app.media.MediaPlayer2
import app.media.MediaService
import app.stream.config.StreamAdapterFactories.bearerFileAdapterFactory
import app.stream.config.StreamAdapterFactories.bearerIPAdapterFactory
import app.stream.config.StreamAdapterFactories.serviceAdapterFactory
import app.stream.config.StreamAdapterFactories.sourceAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.base.player.SourceType
import org.json.JSONObject

class LastKnownService(@Transient val service: MediaService) :
    MediaService {
    companion object {
        const val PREF_LAST_KNOWN_SERVICE = "last_known_service"
        /**
         * The same four adapter factories as serialize() must be registered, or polymorphic
         * services, sources and bearers cannot be read back.
         */
        fun deSerialize(json: String): LastKnownService {
            val gson = GsonBuilder()
            arrayOf(
                serviceAdapterFactory,
                sourceAdapterFactory,
                bearerIPAdapterFactory,
                bearerFileAdapterFactory
            ).apply {
                val tmpGson = Gson()
                forEach {
                    gson.registerTypeAdapterFactory(it)
                }
            }

            return gson.create()
                .fromJson(
                    json,
                    object : TypeToken<LastKnownService>() {}.type
                ) as LastKnownService
        }

        /**
         * Removes the stored entry so fromSettings returns null afterwards.
         */
        fun clear(settings: SharedPreferences) {
            settings.edit {
                remove(PREF_LAST_KNOWN_SERVICE)
            }
        }

        /**
         * Returns null when nothing is stored; a stored string that fails to parse still throws
         * from deSerialize.
         */
        fun fromSettings(settings: SharedPreferences): LastKnownService? {
            var result: LastKnownService? = null
            settings.getString(PREF_LAST_KNOWN_SERVICE, null)
                ?.let { lastService -> result = deSerialize(lastService) }

            return result
        }
    }


    /**
     * Values are copied from the wrapped service at construction, so they survive serialization
     * while the service itself does not.
     */
    override val id = service.id
    override val imageUrl = service.imageUrl
    override val title = service.title
    override val description = service.description
    override val duration = service.duration
    /**
     * Error images and advert config are never persisted and always read as null.
     */
    override val imageErrorUrl: String?
        get() = null
    override val imageErrorRes: Int?
        get() = null
    override val player: ServicePlayer
        get() = Player
    override fun canSkipService() = true
    /**
     * Only IP sources are considered; a service without an IP list yields null.
     */
    override val sourceForService: MediaPlayer2?
        get() = sources[SourceType.IP]?.let {
            getNextAvailableSource(it)
        }

    override val sources: HashMap<SourceType, List<MediaPlayer2>> = service.sources
    override fun getNextAvailableSource(sourceList: List<MediaPlayer2>): MediaPlayer2? =
        super.getNextAvailableSource(sourceList)

    override var additionalMetaData: JSONObject = service.additionalMetaData
    override val advertConfig: AdvertConfig?
        get() = null
    override fun play(playerNotificationData: PlayerNotificationData) =
        super.play(playerNotificationData)

    override fun play(mediaPlayer: ServicePlayer, playerNotificationData: PlayerNotificationData) =
        super.play(mediaPlayer, playerNotificationData)

    override fun hasFailed(): Boolean =
        super.hasFailed()

    /**
     * Only the IP source list is marked; other source types keep their state.
     */
    override fun setAllSourcesFailedSate(failed: Boolean) {
        sources[SourceType.IP]?.let { sources -> setAllSourcesFailedSate(sources, failed) }
    }

    override fun setAllSourcesFailedSate(list: List<MediaPlayer2>, failed: Boolean) =
        super.setAllSourcesFailedSate(list, failed)

    /**
     * Must register the same factories as deSerialize so the stored JSON round-trips.
     */
    fun serialize(): String {
        val gson = GsonBuilder()
        arrayOf(
            serviceAdapterFactory,
            sourceAdapterFactory,
            bearerIPAdapterFactory,
            bearerFileAdapterFactory
        ).apply {
            forEach {
                gson.registerTypeAdapterFactory(it)
            }
        }

        return gson.create()
            .toJson(this, LastKnownService::class.java)

    }
}
