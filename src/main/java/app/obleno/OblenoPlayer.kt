/*
 * Connects a host media player, reached through config.playerProviderIP, to an ad player interface
 * and to an ad stream manager. play(bearer, ...) records a PendingPlayRequest and hands the media
 * URL to the ad stream manager. When load() later receives a creative URL, it adds request
 * parameters, applies the optional transformer and starts the pending request on the provider.
 * Provider events update playerStatus and notify each PlayerListener. Metadata carrying "adwData="
 * is decoded and held until adBreakStarted passes it to the audio event listeners.
 */
package app.obleno

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.Surface
import androidx.core.os.bundleOf
import app.log2.LogHelper
import app.media.MediaItem
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.PlayerEventListener
import ad.playback.MetadataItem
import ad.playback.Player
import ad.playback.PlayerListener
import ad.player.events.AdManager
import com.ad.core.streaming.DvrBufferInfo
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.obleno.core.streaming.OblenoAdStreamManager
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.MediaService as PlayerSources
import com.renvolia.framework.utils.extensions.addUriParameter
import java.nio.charset.Charset
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.roundToLong
import adstreaming.AdPlayerListener
import adstreaming.AdPlaybackController
import adstreaming.AdStreamConfig
import sdk2.OblenoSdk
import sdk2.OblenoSDKConfig

/**
 * Nearly every playback, volume and position member forwards to config.playerProviderIP and falls
 * back to a fixed default when it is null, so replacing config through setPlayerConfig redirects
 * all of them at once.
 */
class OblenoPlayer(var config: OblenoSettings) :
    PlayerEventListener,
    Player,
    AdPlayerListener {

    companion object {
        const val VERSION = "1.0"
    }

    /**
     * Set by play(bearer, ...) and used up by the next load(). It keeps what the provider needs to
     * start once the ad side supplies a URL.
     */
    private var pendingPlay: PendingPlayRequest? = null
    /**
     * Built by parseAdwData, then sent and cleared by adBreakStarted; a newer adwData tag replaces
     * one that has not been sent yet.
     */
    private var pendingMetadata: Bundle? = null

    /**
     * Rebuilt by each applyConfig, which first removes this object from the previous instance so
     * callbacks do not arrive from two managers.
     */
    private var adStreamManager: OblenoAdStreamManager? = null

    /**
     * Holds a default until play() records the real one; its sourceType is attached to every event
     * that dispatchEvent builds.
     */
    private var source: MediaPlayer2 = PlayerSources.Source()
    /**
     * Also set by play(); load() passes it to the URL transformer and reads its persist-position
     * flag from it.
     */
    private var bearer: MediaItem = PlayerSources.Source.MediaStream()


    override val version: String
        get() = VERSION

    override fun isBufferingWhilePaused(): Boolean =
        true

    /**
     * Both hints always read false, and assignments are ignored.
     */
    override var enqueueEnabledHint: Boolean
        get() = false
        set(_) {}

    override var cacheAssetsHint: Boolean
        get() = false
        set(_) {}

    /**
     * Empty when no provider is configured.
     */
    override val name: String
        get() = config.playerProviderIP?.let { LogHelper.getLogFriendlyName(it) } ?: ""

    override fun enqueue(url: String, index: Int) {
        super<Player>.enqueue(url, index)
    }

    override fun dequeue(index: Int) {}

    override fun release() {}

    /**
     * Only stops the provider; listeners, states and status are kept, unlike cleanUp.
     */
    override fun reset() {
        stop()
    }

    /**
     * Converts milliseconds to seconds; with no provider, -1 ms becomes -0.001.
     */
    override val currentTime: Double
        get() = positionMs.toDouble() / 1000

    override val duration: Double
        get() = durationMs.toDouble() / 1000

    /**
     * Turns provider events into playerStatus changes and PlayerListener callbacks; listeners is
     * copy-on-write, so a listener may add or remove itself during these loops.
     */
    override fun playerEventReceived(evt: AIMPlayerEvent) {
        val data = evt.data
        val e = evt.event

        when (e) {
            AIMPlayerEvent.PlayerEvent.ERROR -> {
                // A missing message is reported as an empty string.
                val msg = data?.getString("error_message") ?: ""
                for (listener in listeners) {
                    listener.onError(msg)
                }
            }
            AIMPlayerEvent.PlayerEvent.PLAYBACK -> {
                when (evt.playbackState) {
                    AIMPlayerEvent.PlaybackState.UNKNOWN -> {
                        playerStatus = AdPlayer.Status.UNKNOWN
                    }
                    AIMPlayerEvent.PlaybackState.STOPPED -> {
                        // status() reads the provider directly and maps STOPPED to FINISHED
                        // instead, so the two values can differ.
                        playerStatus = AdPlayer.Status.INITIALIZED
                    }
                    AIMPlayerEvent.PlaybackState.PAUSED -> {
                        playerStatus = AdPlayer.Status.PAUSED
                        for (listener in listeners) {
                            listener.onPause()
                        }
                    }
                    AIMPlayerEvent.PlaybackState.BUFFERING -> {
                        playerStatus = AdPlayer.Status.BUFFERING
                        for (listener in listeners) {
                            listener.onBuffering()
                        }
                    }
                    AIMPlayerEvent.PlaybackState.PLAYING -> {
                        // A change to PLAYING counts as a resume only when coming from PAUSED;
                        // from any other state the listeners are not told of a pause.
                        val prevState = playerStatus
                        val resume = prevState == AdPlayer.Status.PAUSED
                        playerStatus = AdPlayer.Status.PLAYING
                        for (listener in listeners) {
                            if (resume) listener.onResume()
                        }
                    }
                }
            }
            AIMPlayerEvent.PlayerEvent.METADATA -> {
                val title = data?.getString("metadata_title") ?: ""
                val url = data?.getString("metadata_url") ?: ""
                val description = data?.getString("metadata_description") ?: ""
                val value = data?.getString("metadata_value") ?: ""
                val id = data?.getString("metadata_comment_frame_id") ?: ""
                val language = data?.getString("metadata_language") ?: ""
                val text = data?.getString("metadata_text") ?: ""

                // The title is checked first, so when both fields carry the tag, only the title is
                // parsed.
                if (title.contains("adwData=")) {
                    parseAdwData(title)
                } else if (text.contains("adwData=")) {
                    parseAdwData(text)
                }

                // Only non-empty fields become items, so an event with no fields still sends an
                // empty list to each listener.
                val metadataItems = mutableListOf<MetadataItem>()
                if (title.isNotEmpty()) {
                    metadataItems.add(MetadataItem("title", title))
                }
                if (url.isNotEmpty()) {
                    metadataItems.add(MetadataItem("url", url))
                }
                if (description.isNotEmpty()) {
                    metadataItems.add(
                        MetadataItem(
                            "description",
                            description
                        )
                    )
                }
                if (value.isNotEmpty()) {
                    metadataItems.add(MetadataItem("value", value))
                }
                if (id.isNotEmpty()) {
                    metadataItems.add(MetadataItem("id", id))
                }
                if (language.isNotEmpty()) {
                    metadataItems.add(
                        MetadataItem(
                            "language",
                            language
                        )
                    )
                }
                if (text.isNotEmpty()) {
                    metadataItems.add(
                        MetadataItem(
                            "text",
                            text
                        )
                    )
                }
                for (listener in listeners) {
                    listener.onMetadata(metadataItems)
                }
            }
            // Only the status changes here; no listener callback is made.
            AIMPlayerEvent.PlayerEvent.COMPLETE -> {
                playerStatus = AdPlayer.Status.FINISHED
            }
            else -> {}
        }
    }

    // Decodes the comma separated base64 "key=value" pairs of the ObleNo metadata
    // and keeps them until the next ad break starts.
    private fun parseAdwData(rawData: String) {
        // Removes every "adwData=" occurrence, so "adwData=P1,P2" becomes "P1,P2", which is then
        // split into P1 and P2 and each part is decoded separately.
        val s = rawData.replace("adwData=", "")
        LogHelper.debug(this, "ObleNo data : $s")
        val metadata = bundleOf(
            "metadata_id" to "ad_companion_metadata_id"
        )
        val bundle = Bundle()
        val splitStr = s.split(",")
        for (part in splitStr) {
            LogHelper.debug(this, "Encoded pair : $part")
            try {
                val decodedPair =
                    String(Base64.decode(part, Base64.DEFAULT), charset = Charset.forName("UTF-8"))
                LogHelper.debug(this, "Decoded pair : $decodedPair")
                // Any pair containing "ctx" anywhere is stored under "ctx" with "ctx=" stripped,
                // so its value may itself hold "=" signs. Other pairs are kept only when they
                // split into exactly two parts, so "a=b=c" or "a" is dropped.
                if (decodedPair.contains("ctx")) {
                    bundle.putString(
                        "ctx",
                        decodedPair.replace("ctx=", "")
                    )
                } else {
                    val dps = decodedPair.split("=")
                    if (dps.size == 2) {
                        bundle.putString(dps[0], dps[1])
                    }
                }
            } catch (e: java.lang.IllegalArgumentException) {
                LogHelper.warn(bundle, e)
            }
        }
        // The nested bundle plus the type ordinal form the payload that adBreakStarted sends with
        // its METADATA event.
        metadata.putBundle("metadata", bundle)
        metadata.putInt(
            "metatdata_type",
            AIMPlayerEvent.MetaDataType.BUNDLE.ordinal
        )
        this.pendingMetadata = metadata
    }

    /**
     * The ad side calls this with the creative URL to play; it only plays if a request from play()
     * is still pending.
     */
    override fun load(creativeUrlString: String) {
        LogHelper.debug(this, "load() $creativeUrlString")

        var creativeUrl: String? = null
        var uri = Uri.parse(creativeUrlString)
        if (uri != null) {
            // Adds the bundle id only when applicationId is set; the consent parameter is always
            // added, empty when there is no consent manager.
            config.applicationId?.let {
                uri = uri.addUriParameter("aw_0_req.bundleId", it)
            }
            creativeUrl =
                uri.addUriParameter("aw_0_req.userConsentV2", config.consentManager?.getConsentString() ?: "").toString()
        }
        // The transformer gets an empty string if no URL was built. With no transformer, or a null
        // result, the URL built above is used.
        var modifiedUrl: String? = config.creativeURLTransformer?.let {
            it.transformMediaURL(creativeUrl ?: "", bearer)
        }
        modifiedUrl = modifiedUrl ?: creativeUrl

        // The mime type comes from the pending request's item and the persist flag from the bearer
        // field; play() sets both. Clearing the request makes a second load() do nothing.
        pendingPlay?.let {
            config.playerProviderIP?.play(
                ObleNoBearer(
                    modifiedUrl,
                    it.bearer.mimeType,
                    persistPlaybackPosition = bearer.shouldPersistPlaybackPosition()
                ),
                it.source,
                it.service,
                it.startPosition
            )
            pendingPlay = null
        }
    }

    /**
     * Reapplying registers this object as an event listener on the new provider and builds a new
     * ad stream manager.
     */
    fun setPlayerConfig(config: OblenoSettings) {
        this.config = config
        applyConfig(config)
    }

    private fun applyConfig(config: OblenoSettings) {
        // An exception in any step is logged and skips the steps after it, so adStreamManager may
        // keep its previous instance.
        try {
            config.playerProviderIP?.addPlayerEventListener(this)

            // The SDK is initialised only when the lifecycle manager exposes a context.
            config.appLifecycleManager?.context?.let {
                OblenoSdk.initialize(
                    it, OblenoSDKConfig(
                        playerId = config.playerId,
                        installationId = config.installationId,
                    )
                )
            }
            adStreamManager?.removeListener(this)

            val adStreamConfig = AdStreamConfig.Builder().apply {
                listener = this@OblenoPlayer
            }.build()
            adStreamManager = OblenoAdStreamManager(adStreamConfig).also {
                it.addListener(this)
            }
        } catch (e: Exception) {
            LogHelper.warn(this, e, "problem initialising ObleNo")
        }
    }

    /**
     * Empties local listeners and states, resets the status and cleans up the provider; this
     * object stays registered with the provider and the ad stream manager.
     */
    fun cleanUp() {
        listeners.clear()
        audioEventListeners.clear()
        playerStates.clear()
        playerStatus = AdPlayer.Status.UNKNOWN
        config.playerProviderIP?.cleanUp()
    }

    override fun play() {
        config.playerProviderIP?.play()
    }

    override fun pause() {
        config.playerProviderIP?.pause()
    }

    fun stop() {
        config.playerProviderIP?.stop()
    }


    fun seekTo(position: Long) {
        config.playerProviderIP?.seekTo(position)
    }

    fun setMute(mute: Boolean) {
        config.playerProviderIP?.setMute(mute)
    }

    /**
     * Reads 1.0 when there is no provider; a set is dropped in that case.
     */
    var playbackSpeed: Float
        get() = config.playerProviderIP?.playbackSpeed ?: 1.0f
        set(value) {
            config.playerProviderIP?.playbackSpeed = value
        }

    val audioSessionId: Int?
        get() = config.playerProviderIP?.audioSessionId

    val playbackState: AIMPlayerEvent.PlaybackState
        get() = config.playerProviderIP?.playbackState ?: AIMPlayerEvent.PlaybackState.UNKNOWN

    /**
     * -1 here and in the position getters below marks a missing provider.
     */
    val durationMs: Long
        get() = config.playerProviderIP?.durationMs ?: -1L

    val positionMs: Long
        get() = config.playerProviderIP?.positionMs ?: -1L

    val startTimeMs: Long
        get() = config.playerProviderIP?.startTimeMs ?: -1L

    val bufferedDurationMs: Long
        get() = config.playerProviderIP?.bufferedDurationMs ?: -1L

    val bufferedPositionMs: Long
        get() = config.playerProviderIP?.bufferedPositionMs ?: -1L

    val bufferProgress: Int
        get() = config.playerProviderIP?.bufferProgress ?: 0

    val isHandlingRetries: Boolean
        get() = config.playerProviderIP?.isHandlingRetries ?: false

    val isHandlingAudioFocus: Boolean
        get() = config.playerProviderIP?.isHandlingAudioFocus ?: false

    /**
     * With no provider the setter does nothing and notifies no one; otherwise every listener is
     * told, even if the value did not change.
     */
    override var volume: Float
        get() = config.playerProviderIP?.volume ?: 0.0f
        set(volume) {
            config.playerProviderIP?.let {
                it.volume = volume
                for (listener in listeners) {
                    listener.onVolumeChanged(volume)
                }
            }
        }

    override val playerCapabilities: List<PlayerCapabilities>
        get() = listOf(
            PlayerCapabilities.MUTE,
            PlayerCapabilities.AUTOPLAY,
            PlayerCapabilities.MAUTOPLAY
        )

    /**
     * Rebuilds one shared list on each read and returns that same list, so a list obtained earlier
     * changes on the next read. Muted only when volume is exactly 0; background is checked before
     * foreground, so at most one is added.
     */
    override val playerState: List<PlayerState>
        get() {
            playerStates.clear()
            if (config.playerProviderIP?.volume == 0f) {
                playerStates.add(PlayerState.MUTED)
            }
            if (config.appLifecycleManager?.isAppInBackground == true) {
                playerStates.add(PlayerState.BACKGROUND)
            } else if (config.appLifecycleManager?.isAppInForeground == true) {
                playerStates.add(PlayerState.FOREGROUND)
            }
            return playerStates
        }

    /**
     * Null when there is no provider or its bearer is not a MediaItem.
     */
    fun getBearer(): MediaItem? {
        return config.playerProviderIP?.bearer as? MediaItem
    }


    override fun clearVideoSurface(surface: Surface) {
        super<Player>.clearVideoSurface(surface)
    }

    override fun setVideoSurface(surface: Surface) {
        super<Player>.setVideoSurface(surface)
    }

    override fun addListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    /**
     * Registers on the provider on each call, but keeps a single local entry, so dispatchEvent
     * reaches the listener once.
     */
    fun addAudioEventListener(listener: PlayerEventListener) {
        config.playerProviderIP?.addPlayerEventListener(listener)
        if (!audioEventListeners.contains(listener)) {
            audioEventListeners.add(listener)
        }
    }

    fun removeAudioEventListener(listener: PlayerEventListener) {
        config.playerProviderIP?.removePlayerEventListener(listener)
        audioEventListeners.remove(listener)
    }

    override fun setVideoState(videoState: AdVideoState?) {}

    /**
     * The position in seconds is converted to milliseconds and rounded, for example 1.5 becomes 1500.
     */
    override fun seekTo(position: Double) {
        config.playerProviderIP?.seekTo((position * 1000).roundToLong())
    }

    override fun seekToTrackEnd() {
        // Seeks to the duration in milliseconds that the provider reports.
        config.playerProviderIP?.seekTo(config.playerProviderIP?.durationMs ?: -1)
    }

    /**
     * Reads the provider directly instead of the playerStatus cached from events; a missing
     * provider gives UNKNOWN.
     */
    override fun status(): AdPlayer.Status {
        val ps = config.playerProviderIP?.playbackState
        return when (ps) {
            AIMPlayerEvent.PlaybackState.UNKNOWN, null -> {
                AdPlayer.Status.UNKNOWN
            }
            AIMPlayerEvent.PlaybackState.STOPPED -> {
                AdPlayer.Status.FINISHED
            }
            AIMPlayerEvent.PlaybackState.BUFFERING -> {
                AdPlayer.Status.BUFFERING
            }
            AIMPlayerEvent.PlaybackState.PLAYING -> {
                AdPlayer.Status.PLAYING
            }
            AIMPlayerEvent.PlaybackState.PAUSED -> {
                AdPlayer.Status.PAUSED
            }
        }
    }

    override fun willStartPlayingUrl(adStreamManager: AdPlaybackController, url: Uri) {
        LogHelper.debug(this, "willStartPlayingUrl : $url")
    }

    override fun didFinishPlayingUrl(adStreamManager: AdPlaybackController, url: Uri) {
        LogHelper.debug(this, "didFinishPlayingUrl")
    }

    override fun didPausePlayingUrl(adStreamManager: AdPlaybackController, url: Uri) {
        LogHelper.debug(this, "didPausePlayingUrl")
    }

    override fun didResumePlayingUrl(adStreamManager: AdPlaybackController, url: Uri) {
        LogHelper.debug(this, "didResumePlayingUrl")
    }

    override fun onMetadataChanged(
        adStreamManager: AdPlaybackController,
        metadataItem: MetadataItem
    ) {
        LogHelper.debug(this, "onMetadataChanged : $metadataItem")
    }

    override fun onDvrMetadataReceived(
        adStreamManager: AdPlaybackController,
        info: DvrBufferInfo?
    ) {
        LogHelper.debug(this, "onDvrMetadataReceived $info")
    }

    override fun onError(adStreamManager: AdPlaybackController, error: Error) {
        LogHelper.warn(this, error, "onError")
    }

    /**
     * AD_STARTED is sent first, then any pending metadata; the pending value is cleared in both
     * cases.
     */
    override fun adBreakStarted(adStreamManager: AdPlaybackController, adBaseManager: AdManager) {
        LogHelper.debug(this, "adBreakStarted")
        dispatchEvent(
            this,
            AIMPlayerEvent.PlayerEvent.AD_STARTED
        )
        pendingMetadata?.let {
            LogHelper.debug(this, "pending ad $it")
            for (ad in adBaseManager.ads) {
                LogHelper.debug(this, "id : ${ad.id}, hasCompanion : ${ad.hasCompanion}")
            }
            dispatchEvent(this, AIMPlayerEvent.PlayerEvent.METADATA, it)
        }
        pendingMetadata = null
    }

    override fun adBreakEnded(adStreamManager: AdPlaybackController, adBaseManager: AdManager) {
        LogHelper.debug(this, "adBreakEnded")
        dispatchEvent(
            this,
            AIMPlayerEvent.PlayerEvent.AD_COMPLETE
        )
    }

    /**
     * Events go only to audioEventListeners, never to PlayerListeners, and always carry playback
     * state UNKNOWN.
     */
    private fun dispatchEvent(
        player: OblenoPlayer,
        event: AIMPlayerEvent.PlayerEvent,
        data: Bundle? = null
    ) {
        val aie = AIMPlayerEvent(
            player,
            event,
            AIMPlayerEvent.PlaybackState.UNKNOWN,
            player.source.sourceType,
            data
        )
        for (listener in audioEventListeners) {
            listener.playerEventReceived(aie)
        }
    }

    private val audioEventListeners = mutableListOf<PlayerEventListener>()

    /**
     * Copy-on-write so the event loops can iterate while listeners change.
     */
    private var listeners = CopyOnWriteArrayList<PlayerListener>()
    /**
     * Starts as INITIALIZED and is updated only by playerEventReceived and cleanUp.
     */
    private var playerStatus: AdPlayer.Status = AdPlayer.Status.INITIALIZED
    private val playerStates = mutableListOf<PlayerState>()

    // Runs after all properties above are initialised.
    init {
        applyConfig(config)
    }

    /**
     * The source and item are recorded, and the request is stored, before the player id check, so
     * they stay set even on early return. If the extras flag is Boolean true, the provider plays
     * directly and the ad stream manager is skipped. Otherwise the ad stream manager gets the
     * media URL (empty if null) and load() later starts the stored request. A NullPointerException
     * falls back to direct playback, and a null manager does nothing.
     */
    fun play(bearer: MediaItem, source: MediaPlayer2, service: MediaService, startTimeMillis: Long) {
        this.source = source
        this.bearer = bearer
        pendingPlay = PendingPlayRequest(bearer, source, service, startTimeMillis)
        if (config.playerId.isEmpty()) {
            LogHelper.error(this, "Could not begin playback of $service player id is empty")
            return
        }
        // check if current bearer has disable advertising flag if so ignore
        if (bearer.extras.get("disable_advertising") == true) {
            config.playerProviderIP?.play(bearer, source, service, startTimeMillis)
        } else {
            try {
                adStreamManager?.play(bearer.mediaUrl.orEmpty())
            } catch (e: NullPointerException) {
                LogHelper.warn(this, e)
                config.playerProviderIP?.play(bearer, source, service, startTimeMillis)
            }
        }
    }

}
