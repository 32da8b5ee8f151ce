package app.cast

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.log2.LogHelper
import app.media.AllTagListTypeToken
import media.Bearer
import app.media.PlayerProviderRouter as CastPlaybackApi
import app.media.PreRollCapable as EmailLinkConfig
import com.renvolia.framework.player.MediaService.OfflineSource.FileStream
import app.media.HomeTagListTypeToken
import app.media.MediaItem
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.MediaSource
import app.media.PlayerEventListener
import app.resources5.DefaultPlayerListener
import app.resources5.StreamSelectionListener
import app.wearable.ConnectedNodesListener
import app.wearable.NodeChannel
import app.wearable.WearMessageStub
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import com.renvolia.framework.base.player.Player
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.base.wearable.player.AIMWearablePlaybackRoute
import com.renvolia.framework.player.NullPlaybackEngine
import com.renvolia.framework.player.Player as PlayerController
import com.renvolia.framework.player.PlayerStringIds
import com.renvolia.framework.player.RouteVolumeProvider
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import media.stream.getHQOrLQStream

/**
 * Routes playback to the IP, local file, cast or wearable player providers.
 * [NullPlaybackEngine] is used as the default route.
 */
class CastPlaybackManager(

        private var ipStreamingPlayerProvider: HomeTagListTypeToken? = null,

        private var localStreamingPlayerProvider: HomeTagListTypeToken? = null,

        private val ipStreamSelectBehaviour: StreamSelectionListener = DefaultPlayerListener(),

        /**
         * The player list that are able to play cast content
         */
        private var castStreamingPlayerProviders: List<AllTagListTypeToken>? = null,

        private val wearableStreamingPlayerProvider: HomeTagListTypeToken? = null,

        /**
         * The provider that listens to wear node connections, used to decide what route to use
         */
        private val wearableNodeApi: WearMessageStub? = null

) : CastPlaybackApi,

        PlayerEventListener,

        ConnectedNodesListener {

    private var mediaRouter: MediaRouter? = null
    private var routeSelector: MediaRouteSelector? = null

    private var routeAvailable = false

    private val defaultPlayer = NullPlaybackEngine()
    private var currentRoute: Player = defaultPlayer

    private val routerEventCallbacks = ArrayList<EmailLinkConfig>()
    private val playerEventCallbacks = ArrayList<PlayerEventListener>()

    /**
     * Wearable player props
     */
    private var preferredWearableRoute = AIMWearablePlaybackRoute.REMOTE
    private var wearRouteSwitched = false

    override fun getRouteControlCategories(): List<String> {
        val routeControlCategories = ArrayList<String>()
        castStreamingPlayerProviders?.forEach { source ->
            routeControlCategories.addAll(source.getRouteControlCategories())
        }
        return routeControlCategories
    }

    init {
        // add itself as first listener
        castStreamingPlayerProviders?.forEach { source -> source.addPlayerEventListener(this) }
        wearableNodeApi?.addListener(this)
    }

    private val routeCallback = CastRouteCallback(this)

    /**
     * The availability flag is checked against the selector in place before this call, so on the
     * first call, with no selector yet, it is always false.
     */
    private fun updateRouteSelector() {
        // availability flags 3: ignore the default route and require a match
        routeAvailable = routeSelector?.let { mediaRouter?.isRouteAvailable(it, 3) } ?: false

        // The selector is the union of every cast provider's control categories; with no providers
        // it has no categories.
        val selector = MediaRouteSelector.Builder()
        getRouteControlCategories().forEach { category -> selector.addControlCategory(category) }
        val tmpSelector = selector.build()

        castStreamingPlayerProviders?.let { providers ->
            providers.forEach { player -> player.setMediaRouteSelector(tmpSelector) }
        }
        routeSelector = tmpSelector
        // Discovery restarts with the new selector because addCallback is keyed by selector and
        // the old one no longer matches.
        startCastDiscovery()
    }

    internal fun notifyRouteAvailabilityChange(router: MediaRouter) {
        val isAvailable = routeSelector?.let { router.isRouteAvailable(it, 3) } ?: false
        // The flag is stored either way, but listeners are told on every call, even when
        // availability did not change.
        if (isAvailable != routeAvailable) {
            routeAvailable = isAvailable
        }
        if (isAvailable) {
            LogHelper.debug(this, "Notify route available")
            notifyPlayerEvent(PlayerEvent.CAST_DEVICES_PRESENT)
        } else {
            LogHelper.debug(this, "Notify route not available")
            notifyPlayerEvent(PlayerEvent.NO_CAST_DEVICES_PRESENT)
        }
    }

    private fun notifyPlayerEvent(event: PlayerEvent) {
        // Router events go only to router callbacks, not to player event callbacks.
        val evt = AIMPlayerEvent(this, event, PlaybackState.UNKNOWN, SourceType.IP, null)
        routerEventCallbacks.forEach { callback ->
            callback.playerEventReceived(evt)
        }
    }

    /**
     * [CastPlaybackApi] implementations
     */

    override fun addMediaRouterButton(mediaRouterButton: MediaRouteButton) {
        // Until init has built a selector the button is left unconfigured and discovery is not
        // started.
        val selector = routeSelector ?: return
        LogHelper.debug(this, "addMediaRouterButton")
        castStreamingPlayerProviders?.forEach { source ->
            source.addMediaRouterButton(mediaRouterButton)
        }
        mediaRouterButton.routeSelector = selector
        startCastDiscovery()
    }

    override fun addPlayerEventCallback(callback: PlayerEventListener) {
        // Duplicate registrations are ignored so each listener gets one copy of every event.
        if (playerEventCallbacks.contains(callback)) {
            return
        }
        playerEventCallbacks.add(callback)
    }

    override fun addRouterEventCallback(callback: EmailLinkConfig) {
        if (routerEventCallbacks.contains(callback)) {
            return
        }
        routerEventCallbacks.add(callback)
    }

    /**
     * Are we currently connected to a listed cast device provider
     */
    override fun isCurrentProviderRemoteConnection(): Boolean {
        // This is true only when the current route is one of the cast provider objects; an empty
        // or null list gives false.
        return castStreamingPlayerProviders?.contains(currentRoute) ?: false
    }

    override fun disconnectRemote() {
        // This checks whether the current route is one of the cast providers.
        if (isCurrentProviderRemoteConnection()) {
            castStreamingPlayerProviders?.forEach {
                it.disconnect()
            }
        }
    }

    /**
     * Returns the current cast route info [MediaRouter.RouteInfo]
     * which contains the device(s) to player is currently connected to.
     * Returns null if player is not connected to a [castStreamingPlayerProviders]
     */
    override fun getRemoteRouteInfo(): MediaRouter.RouteInfo? {
        if (isCurrentProviderRemoteConnection()) {
            return selectedRoute
        }
        return null
    }

    /**
     * Are we currently connected to a player in the cast device list
     */
    override fun isRemoteProviderConnected(): Boolean {
        if (isCurrentProviderRemoteConnection()) {
            // The cast works because isCurrentProviderRemoteConnection has just confirmed the
            // route is one of the cast providers.
            if ((getCurrentRoute() as AllTagListTypeToken).isConnected()) {
                return true
            }
        }
        return false
    }

    /**
     * Are we currently connected to a wearable provider
     */
    override fun isWearableProviderConnected() = isWearableConnected()

    override fun getCurrentRoute(): Player = currentRoute

    @Suppress("UNCHECKED_CAST")
    override fun getBearerForSource(context: Context, service: MediaService, source: MediaPlayer2): Bearer? {

        // Only MediaSource carries stream variants and an offline file; any other source yields no
        // bearer.
        if (source !is MediaSource)
            return null

        // first check if any cast streams are available
        val selectedRoute = castStreamingPlayerProviders?.find { provider ->
            provider.isConnected()
        }

        // If a selected route has been found then that should take priority
        val selectedBehaviour = ipStreamSelectBehaviour
        // A connected cast device cannot read a file on this device, so while casting an offline
        // copy is skipped and an IP stream is chosen.
        return if (selectedRoute != null) {
            source.getHQOrLQStream(selectedBehaviour.shouldSelectHQStream(context, service, source, PlayerController))
        } else {
            // Do I have a local source?
            val fileStream = source.offlineStream
            // The offline file is used only if it still exists on disk; otherwise it falls back to
            // streaming.
            if (fileStream != null && fileStream.exists()) {
                fileStream
            } else {
                // Otherwise just return an IP stream
                source.getHQOrLQStream(selectedBehaviour.shouldSelectHQStream(context, service, source, PlayerController))
            }
        }

    }

    override fun getNotificationSubTextForCurrentProvider(context: Context): String {
        return if (isCurrentProviderRemoteConnection()) {
            selectedRoute?.let {
                context.getString(PlayerStringIds.casting_to) + " " + it.name
            } ?: ""
        } else if (currentRoute == ipStreamingPlayerProvider) {
            context.getString(PlayerStringIds.internet_stream)
        } else if (currentRoute == localStreamingPlayerProvider) {
            context.getString(PlayerStringIds.local_file)
        } else {
            ""
        }
    }

    override fun getPlaybackSpeed(): Float {
        return currentRoute.playbackSpeed
    }

    /**
     * Gets the displayed name of the connected remote route.
     * Returns an empty string if no remote playerName is connected
     */
    override fun getRemoteConnectionName(): String {
        return if (isCurrentProviderRemoteConnection()) {
            selectedRoute?.let {
                selectedRoute!!.name ?: ""
            } ?: ""
        } else {
            ""
        }
    }

    override fun getRouteForStream(bearer: Bearer?): Player {

        // Are we currently connected with a cast player
        val isCasting = castStreamingPlayerProviders?.any { it.isConnected() } ?: false

        // If we're trying to play a stream
        if (bearer is MediaItem) {

            // check for casting
            return if (isCasting) {
                // The first connected provider wins when more than one reports a connection.
                castStreamingPlayerProviders?.firstOrNull { it.isConnected() } ?: defaultPlayer
            } else {
                // then check for wearable
                if (wearableNodeApi?.isWearDevice() == true && isWearableConnected() && preferredWearableRoute == AIMWearablePlaybackRoute.REMOTE) wearableStreamingPlayerProvider ?: defaultPlayer
                else ipStreamingPlayerProvider ?: defaultPlayer
            }

        }

        // If we're trying to play the local file stream
        else if (bearer is FileStream) {
            // Local files are never sent to a cast route; while casting they go to the null engine
            // instead.
            return if (!isCasting) localStreamingPlayerProvider ?: defaultPlayer else defaultPlayer
        }

        // Bearers of any other type, and null, always map to the null engine.
        return defaultPlayer
    }

    override fun init(context: Context) {
        mediaRouter = MediaRouter.getInstance(context)
        // The media router must be set before the selector is built, because discovery and
        // availability checks need it.
        updateRouteSelector()

        // On a wear device with a node already connected, playback starts on the wearable route
        // and the switch is recorded.
        if (wearableNodeApi?.isWearDevice() == true && isWearableConnected()) {
            wearRouteSwitched = true
            currentRoute = wearableStreamingPlayerProvider ?: defaultPlayer
        }
    }

    override fun isRemoteRouteAvailable(): Boolean {
        return routeAvailable
    }

    /**
     * Fire the events to listeners if there is a route change
     */
    private fun notifyRouteChange(newRoute: Player, oldRoute: Player, routeStartsPlaying: Boolean) {
        LogHelper.info(this, "notifyRouteChange newRoute:$newRoute oldRoute:$oldRoute")
        routerEventCallbacks.forEach { callback ->
            callback.onRouteChange(newRoute, oldRoute, routeStartsPlaying)
        }
    }

    override fun pause() {
        currentRoute.pause()
        routerEventCallbacks.forEach {
            it.routeShouldPause(currentRoute)
        }
    }

    override fun play(bearer: Bearer, source: MediaPlayer2, service: MediaService, playWhenReadyPosition: Long) {

        val requestedPlayer = getRouteForStream(bearer)
        // The manager listens to whichever player it routes to, so cast connect and disconnect
        // events reach playerEventReceived.
        requestedPlayer.addPlayerEventListener(this)

        // We're trying to play something on a different route
        if (currentRoute != requestedPlayer) {
            // The old route is stopped before switching so two players never play at once.
            currentRoute.stop()
        }

        // If its IP (eg. not castings) restrict seeks and pausing
        if (source.sourceType == SourceType.IP) {
            // IP streams cannot be paused or seeked, so the source flags are cleared before play.
            source.setCanPause(false)
            source.setCanSeek(false)
        }

        // now update the route we're on
        currentRoute = requestedPlayer

        // Now play
        if (requestedPlayer == wearableStreamingPlayerProvider &&
                bearer is MediaItem) {
            // Each branch also checks the bearer type; a mismatch, such as the null engine, plays
            // nothing, but currentRoute has already been changed.
            wearableStreamingPlayerProvider?.play(bearer, source, service, playWhenReadyPosition)
        } else if (requestedPlayer == ipStreamingPlayerProvider &&
                bearer is MediaItem) {
            ipStreamingPlayerProvider?.play(bearer, source, service, playWhenReadyPosition)
        } else if (requestedPlayer == localStreamingPlayerProvider &&
                bearer is FileStream) {
            localStreamingPlayerProvider?.play(bearer, source, service, playWhenReadyPosition)
        }
        // Request is for play cast
        else if (castStreamingPlayerProviders?.contains(requestedPlayer) == true &&
                bearer is MediaItem) {
            castStreamingPlayerProviders?.get(castStreamingPlayerProviders!!.indexOf(requestedPlayer))?.play(bearer, source, service, playWhenReadyPosition)
        }

    }

    @Suppress("UNCHECKED_CAST")
    override fun playerEventReceived(evt: AIMPlayerEvent) {

        // Inspect the event to see if we connecting to the remote so we can change routes.
        when (evt.event) {
            PlayerEvent.CAST_DEVICE_CONNECTED,
            PlayerEvent.CAST_DEVICE_DISCONNECTED -> {

                // get the route we're now connected to
                val newRoute = getRouteForStream(currentRoute.bearer as? Bearer)
                val playbackState = currentRoute.playbackState
                val isCurrentlyPlaying = (playbackState == PlaybackState.PLAYING ||
                        playbackState == PlaybackState.BUFFERING)

                // Notify listeners
                notifyRouteChange(newRoute, currentRoute, (evt.event == PlayerEvent.CAST_DEVICE_CONNECTED && isCurrentlyPlaying))
                currentRoute = newRoute
                // The media session volume target follows the new route: remote when a cast device
                // is connected, local otherwise.
                updatePlaybackRoute()

            }
            // Otherwise just notify listeners of event
            else -> playerEventCallbacks.forEach { it.playerEventReceived(evt) }
        }

    }

    override fun removeAudioEvenCallback(callback: PlayerEventListener) {
        playerEventCallbacks.remove(callback)
    }

    override fun removeRouterCallback(callback: EmailLinkConfig) {
        routerEventCallbacks.remove(callback)
    }

    /**
     * Sets the [List] of cast capable players that this [CastPlaybackManager] can connect to.
     */
    override fun setCastStreamingPlayerProviders(list: List<AllTagListTypeToken>?) {

        // first remove this object from listening to the old list of cast providers
        castStreamingPlayerProviders?.forEach { source -> source.removePlayerEventListener(this) }

        // now set the new ones
        castStreamingPlayerProviders = list
        castStreamingPlayerProviders?.forEach { source -> source.addPlayerEventListener(this) }
        // The selector depends on the provider list, so it is rebuilt and discovery restarted for
        // the new categories.
        updateRouteSelector()

        updatePlaybackRoute()
    }

    override fun setIpStreamingPlayerProvider(player: HomeTagListTypeToken?) {
        // Store the IP stream route
        ipStreamingPlayerProvider = player
    }

    override fun setLocalStreamingPlayerProvider(player: HomeTagListTypeToken?) {
        // Store the local file route
        localStreamingPlayerProvider = player
    }

    /**
     * Connects to any available cast devices
     */
    override fun startCastDiscovery() {
        LogHelper.info(this, "startCastDiscovery")
        // callback flag 1: perform an active scan
        routeSelector?.let { mediaRouter?.addCallback(it, routeCallback, 1) }
    }

    /**
     * When connected to a cast device the media session plays to the selected remote route,
     * otherwise it plays locally.
     */
    private fun updatePlaybackRoute() {
        val connectedPlayer = castStreamingPlayerProviders?.firstOrNull { it.isConnected() }
        if (connectedPlayer != null) {
            // A connected cast player with no selected route leaves the session mode unchanged.
            if (selectedRoute != null) {
                MediaSessionHandler.setPlaybackToRemote(RouteVolumeProvider(selectedRoute!!))
            }
        } else {
            MediaSessionHandler.setPlaybackToLocal()
        }
    }

    /**
     * Attempts to stop the current route.
     * If the current route is cast device then it paused.
     */
    override fun stop() {
        // This checks whether the current route is one of the cast providers.
        if (isCurrentProviderRemoteConnection()) {
            pause()
        } else {
            currentRoute.stop()
            routerEventCallbacks.forEach {
                it.routeShouldStop(currentRoute)
            }
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        currentRoute.playbackSpeed = speed
    }

    override fun cleanUp() {
        // Player event callbacks are not cleared here.
        routerEventCallbacks.clear()
        ipStreamingPlayerProvider?.cleanUp()
        castStreamingPlayerProviders?.forEach {
            it.cleanUp()
        }
        localStreamingPlayerProvider?.cleanUp()
        wearableNodeApi?.removeListener(this)
        mediaRouter?.removeCallback(routeCallback)
    }

    override fun setPlaybackRouteForWearable(route: AIMWearablePlaybackRoute) {
        // A remote preference falls back to IP when no wear node is connected.
        val newRoute: Player = if (route == AIMWearablePlaybackRoute.REMOTE && isWearableConnected()) wearableStreamingPlayerProvider ?: defaultPlayer else ipStreamingPlayerProvider ?: defaultPlayer
        // The route is switched only on wear devices, but the preference is always stored.
        if (wearableNodeApi?.isWearDevice() == true) {
            newRoute.addPlayerEventListener(this)
            notifyRouteChange(newRoute, currentRoute, false)
            currentRoute = newRoute
            updatePlaybackRoute()
            wearRouteSwitched = isWearableConnected()
        }
        preferredWearableRoute = route
    }

    override fun setPreferedPlaybackRouteForWearable(route: AIMWearablePlaybackRoute) {
        preferredWearableRoute = route
    }

    /**
     * The route currently selected on the media router
     */
    var selectedRoute: MediaRouter.RouteInfo? = null

    private fun isWearableConnected(): Boolean = wearableNodeApi?.isNodeConnected() ?: false

    override fun onConnectedNodesChanged(nodes: Map<NodeChannel, List<@JvmSuppressWildcards Any>>) {
        // Update wear playback route
        if (wearableNodeApi?.isWearDevice() == true) {

            // When a wear device is connected its always goes on to remote unless the user
            // has chosen to change it to local - so leave this off if that's the case.
            if (!isWearableConnected() || (!wearRouteSwitched && preferredWearableRoute == AIMWearablePlaybackRoute.REMOTE)) {

                // With no switch recorded and a node connected the route moves to the wearable;
                // otherwise, such as when the node is lost, it goes to IP.
                val newRoute = if (!wearRouteSwitched && isWearableConnected()) wearableStreamingPlayerProvider ?: defaultPlayer
                else ipStreamingPlayerProvider ?: defaultPlayer
                newRoute.addPlayerEventListener(this)
                notifyRouteChange(newRoute, currentRoute, false)
                currentRoute = newRoute
                updatePlaybackRoute()

            }

            // This records the connection state so the next change event can tell a connect from a
            // disconnect.
            wearRouteSwitched = isWearableConnected()

        }
    }

}
