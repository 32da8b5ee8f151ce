/*
 * Serves a browsable media tree to car clients, decides for each connection whether to answer and
 * in which mode, and holds back browse and play requests until the app is initialised. onGetRoot
 * records the client's identity, picks a mode, registers connection monitoring in car mode and
 * starts the app cold or warm through onAppStart. onLoadChildren stores each result in
 * pendingResults, then either answers it through resolveChildren or detaches it; executePending
 * later replays the last requested parent and any pending play request. Subclasses supply the
 * content, playback and initialisation through abstract hooks, while the session, queue and mute
 * state live in the shared AndroidAutoPlayback object.
 */
package com.renvolia.framework.androidauto

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.media.MediaBrowserServiceCompat

import app.player5.PlaybackServiceHost
import app.log2.LogHelper
import app.logging.AppLogger
import app.tts.SpeechManager
import app.tts.TtsUtteranceListener

import com.renvolia.framework.utils.androidauto.ConnectionMonitor
import com.renvolia.framework.utils.androidauto.isAndroidAutoConnected

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Locale

abstract class AndroidAutoService : MediaBrowserServiceCompat(), PlaybackServiceHost {

    /**
     * UNSET before a root is given and after unbind, CAR for the normal root of an allowed client,
     * and SUGGESTION when the root hints carry the suggested extra.
     */
    enum class MODE {
        UNSET,
        SUGGESTION,
        CAR
    }

    /**
     * COLD makes onAppStart call initialiseApp; WARM means the app is already initialised.
     */
    enum class StartType {
        WARM,
        COLD
    }

    private var mode = MODE.UNSET
    /**
     * Stays true until the first onAppStart call, so that only the first warm start stops playback
     * and flushes pending work; later warm starts, such as configuration changes, do nothing.
     */
    private var firstStart = true
    /**
     * Assigned in onGetRoot before isClientAllowed reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clientPackageName: String
    private var clientUid = -1
    /**
     * Starts at 1 and executePending sets it back to 1; otherwise it only changes through
     * setState.
     */
    private var mState = 1

    fun getState(): Int = mState

    fun setState(state: Int) {
        mState = state
    }
    private var connected = false
    /**
     * A single instance, so the listener added in onGetRoot is the same object removed on unbind
     * or disconnect.
     */
    private val connectionCallback = AndroidAutoConnectionListener(this)
    private val allowedPackages =
        listOf(
            "com.google.android.projection.gearhead",
            "com.android.car.media",
            "com.android.car.carlauncher"
        )

    /**
     * Only this parent is replayed by executePendingDirectoryOperations; pending results for other
     * parents stay in the map without being answered there.
     */
    private var currentParentId: String? = null
    /**
     * Values are nullable so a handled entry is cleared to null rather than removed; a newer
     * request for the same parent overwrites the older result.
     */
    private val pendingResults =
        HashMap<String, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>?>()

    override fun onCreate() {
        super.onCreate()

        // The session belongs to AndroidAutoPlayback; the token is set here in onCreate, ahead of
        // the onGetRoot and onLoadChildren calls that answer clients.
        sessionToken = AndroidAutoPlayback.mediaSessionToken

        LogHelper.d(this, "Media session token set $sessionToken")
    }

    override fun onBind(intent: Intent): IBinder? {
        LogHelper.d(this, "onBind")

        return super.onBind(intent)
    }

    override fun onUnbind(intent: Intent): Boolean {
        LogHelper.d(this, "unBind")

        // only check for changes when the mode was car i.e connected
        if (mode == MODE.CAR) {
            // In car mode an unbind may mean the car went away, so the connection is re-checked
            // and the callback registered in onGetRoot is removed.
            ConnectionMonitor.checkForConnectionChange(this)
            AndroidAutoPlayback.removeConnectionCallback(connectionCallback)
        }

        mode = MODE.UNSET

        return super.onUnbind(intent)
    }

    final override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int, rootHints: Bundle?
    ): BrowserRoot? {

        LogHelper.i(
            this,
            "onGetRoot: clientPackageName $clientPackageName, clientUid $clientUid, rootHints $rootHints"
        )

        // Null hints or hints without the suggested key give "__ROOT__"; for example, a bundle
        // containing android.service.media.extra.SUGGESTED gives "__SUGGESTED__".
        val rootId =
            if (rootHints != null && rootHints.containsKey("android.service.media.extra.SUGGESTED")) {
                "__SUGGESTED__"
            } else {
                "__ROOT__"
            }

        LogHelper.i(this, "rootId $rootId")

        // Save the client's identity
        this.clientUid = clientUid
        this.clientPackageName = clientPackageName

        LogHelper.i(this, "isSupportedConnected : ${isClientAllowed()}")

        // Returning null refuses the client's connection, so no mode is set and no start happens
        // for it.
        return if (isClientAllowed()) {
            if (rootId == "__ROOT__") {
                LogHelper.i(this, "Starting in car mode")

                mode = MODE.CAR

                AndroidAutoPlayback.addConnectionCallback(connectionCallback)
                AndroidAutoPlayback.startMonitoringConnection()
            } else

                if (rootId == "__SUGGESTED__") {
                    LogHelper.i(this, "Starting in suggestion mode")
                    mode = MODE.SUGGESTION
                } else {
                    mode = MODE.UNSET
                }

            // check that the app is initialising or is initialised before trying to init
            if (!isAppInitialising()) {

                if (!isAppInitialised()) {
                    // initialise if the app isn't initialising
                    onAppStart(StartType.COLD, firstStart)
                    firstStart = false
                } else {
                    onAppStart(StartType.WARM, firstStart)
                }
            }

            // return the root id and extras so the client knows to call us to get the children
            BrowserRoot(rootId, getRootExtras())
        } else {
            null
        }
    }

    private fun isClientAllowed(): Boolean {
        // A connected car allows any client. Otherwise the SDK must be at least S, the caller must
        // be neither the system uid nor systemui, and the package must be listed or be the search
        // package; for example, "com.android.car.media" on API 30 is refused.
        val isCarConnected = isAndroidAutoConnected()
        if (isCarConnected) {
            return true
        }

        // Together with the systemui check this rejects clients on an automotive build, whatever
        // their package.
        val isAutomotiveConnected = clientUid == Process.SYSTEM_UID
        val isSystemUiConnected = clientPackageName == "com.android.systemui"
        val isAllowedPackageConnected = allowedPackages.contains(clientPackageName)

        val isTestingConnected =
            clientPackageName == "com.google.android.googlequicksearchbox"

        val notAutomotiveEmulator =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    !isAutomotiveConnected && !isSystemUiConnected

        return notAutomotiveEmulator && (isAllowedPackageConnected || isTestingConnected)
    }

    final override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        LogHelper.d(this, "onLoadChildren($parentId)")

        // store the parent id for later if required
        currentParentId = parentId

        // Stored before the initialised check, so a result detached below can still be answered
        // later by executePending.
        pendingResults[parentId] = result

        if (isAppInitialised()) {
            loadDirectory2(parentId, result)
        } else {
            // Detaching lets sendResult be called after this method returns.
            result.detach()
        }
    }

    private fun loadDirectory2(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        LogHelper.d(this, "loadDirectory($parentId)")

        // The first element says whether data is still missing; when it is true, the list is not
        // sent.
        val items = resolveChildren(parentId)
        val waitingOnData = items.first

        if (waitingOnData) {
            currentParentId = parentId

            pendingResults[parentId] = result

            LogHelper.d(this, "Waiting on data...")

            // detach throws IllegalStateException when the result is already detached, which is
            // the case when executePending replays a result detached in onLoadChildren; that
            // exception is caught and logged here.
            try {
                result.detach()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        } else {
            updateDirectory(items.second, result, parentId)
        }
    }

    private fun updateDirectory(
        mediaItems: List<MediaBrowserCompat.MediaItem>,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>,
        parentId: String
    ) {
        // sendResult throws IllegalStateException if this result was already answered; in that
        // case onChildrenLoaded is skipped because it follows inside the try.
        try {
            LogHelper.d(this, "Updating directory ($result) with:\n[${mediaItems.joinToString(",\n")}]")
            result.sendResult(mediaItems)

            onChildrenLoaded(parentId)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets firstStart to false on every call, so only the first WARM start reaches the
     * stop-and-flush branch.
     */
    fun onAppStart(startType: StartType, firstRun: Boolean) {
        LogHelper.d(this, "onAppStart($startType,$firstRun)")
        firstStart = false
        when (startType) {
            StartType.COLD -> {
                LogHelper.i(this, "Cold start")
                initialiseApp()
            }

            StartType.WARM -> {
                LogHelper.i(this, "Warm start")
                if (firstRun) {
                    LogHelper.i(this, "First run")
                    // Playback is stopped before pending directory and play requests are replayed.
                    AndroidAutoPlayback.stop()
                    executePending()
                } else {
                    LogHelper.i(this, "Possibly coming from configuration change i.e daynight change")
                }
            }
        }
    }

    fun onAndroidAutoConnected() {
        LogHelper.i(this, "onAndroidAutoConnected")

        // Installs a session callback bound to this service and registers the service;
        // onAndroidAutoDisconnected undoes both and also stops connection monitoring.
        AndroidAutoPlayback.setMediaSessionCallback(MediaSessionCallback(this))

        AndroidAutoPlayback.setService(this)
    }

    fun onAndroidAutoDisconnected() {
        LogHelper.i(this, "onAndroidAutoDisconnected")

        // disconnected! stop playback
        AndroidAutoPlayback.stop()

        AndroidAutoPlayback.resetMediaSessionCallback()

        AndroidAutoPlayback.setService(null)

        AndroidAutoPlayback.removeConnectionCallback(connectionCallback)

        AndroidAutoPlayback.stopMonitoringConnection()
    }

    abstract fun addCustomActions(builder: PlaybackStateCompat.Builder)

    abstract fun playFromMediaId(mediaId: String?, extras: Bundle?)

    abstract fun playQueue(mediaId: String, queue: PlaybackQueueState, caller: String)

    abstract fun getRootExtras(): Bundle

    abstract fun resolveChildren(parentId: String): Pair<Boolean, List<MediaBrowserCompat.MediaItem>>

    /**
     * Stops playback first, so the spoken message is heard on its own.
     */
    open fun onNoResultsFound(query: String?) {
        AndroidAutoPlayback.stop()
        speak("No results found for $query")
    }

    fun speak(message: String) {
        LogHelper.d(this, "speak $message")

        // mute playback while speaking, unmute when speech ends or fails
        AndroidAutoPlayback.setMute(true)

        SpeechManager.speak(
            this,
            message,
            object : TtsUtteranceListener {
                override fun onStart(utteranceId: String) {
                }

                // Both onDone and onError unmute, switching to the Main dispatcher first, so
                // playback is not left muted whether speech ends or fails.
                override fun onDone(utteranceId: String) {
                    CoroutineScope(Dispatchers.Main).launch {
                        AndroidAutoPlayback.setMute(false)
                    }
                }

                override fun onError(utteranceId: String) {
                    CoroutineScope(Dispatchers.Main).launch {
                        AndroidAutoPlayback.setMute(false)
                    }
                }
            }, getLocale()
        )
    }

    private fun getLocale(): Locale {
        AppLogger.d("getLocale")
        return Locale.getDefault()
    }

    /**
     * Clears the media session queue.
     */
    open fun preLoadQueue() {
        LogHelper.d(this, "preLoadQueue null")
        updateMediaQueue(null, null)
    }

    abstract fun onChildrenLoaded(parentId: String)

    /*** lifecycle hooks ***/

    abstract override fun initialiseApp()

    abstract override fun isAppInitialised(): Boolean

    abstract override fun isAppInitialising(): Boolean

    /**
     * Order: answer the pending browse request, run any pending play request, reset the state to
     * 1, then clear the session queue through preLoadQueue.
     */
    fun executePending() {
        LogHelper.d(this, "appInitialised")
        executePendingDirectoryOperations()
        executePendingPlaybackOperations()
        mState = 1
        preLoadQueue()
    }

    private fun executePendingDirectoryOperations() {
        LogHelper.d(this, "executePendingDirectoryOperations()")

        val parentId = currentParentId

        if (parentId != null) {
            // see if a pending request is waiting
            val pendingResult = pendingResults[parentId]
            if (pendingResult != null) {
                LogHelper.d(this, "executePendingOperations: parentId: $parentId")

                // reset as we've done it, before loadDirectory2, which stores the result again
                // if data is still missing so a later executePending answers it.
                pendingResults[parentId] = null

                loadDirectory2(parentId, pendingResult)
            }
        }
    }

    private fun executePendingPlaybackOperations() {
        LogHelper.d(this, "executePendingPlaybackOperations()")

        // The pending id is cleared only after playFromMediaId returns, so an exception there
        // leaves it pending.
        val pendingPlayFromMediaId = AndroidAutoPlayback.getPendingPlayFromMediaId()

        if (pendingPlayFromMediaId != null) {
            LogHelper.i(
                pendingPlayFromMediaId,
                "Pending play for $pendingPlayFromMediaId exists, attempting to play media"
            )
            playFromMediaId(pendingPlayFromMediaId, null)

            AndroidAutoPlayback.clearPendingPlayFromMedia()
        }
    }

    companion object {
        const val CONTENT_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED"

        const val CONTENT_STYLE_BROWSABLE_HINT =
            "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"

        const val CONTENT_STYLE_PLAYABLE_HINT = "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT"

        // 1 = list, 2 = grid
        const val CONTENT_STYLE_LIST_ITEM_HINT_VALUE = 1
        const val CONTENT_STYLE_GRID_ITEM_HINT_VALUE = 2

        /**
         * Records the id and queue in nowPlayingQueue and then pushes the queue to the session;
         * passing null for both clears it, as preLoadQueue does.
         */
        fun updateMediaQueue(
            mediaId: String?,
            mediaQueue: java.util.ArrayList<MediaSessionCompat.QueueItem>?
        ) {
            AppLogger.d("Android Auto : setMediaSessionQueue")

            AndroidAutoPlayback.nowPlayingQueue.playingQueue = mediaQueue
            AndroidAutoPlayback.nowPlayingQueue.mediaId = mediaId

            AndroidAutoPlayback.setMediaSessionQueue(mediaQueue)
        }
    }
}
