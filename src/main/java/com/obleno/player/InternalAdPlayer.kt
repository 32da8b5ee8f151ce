/*
 * Wraps one ExoPlayer instance behind the ad player API. URLs are queued into two lists kept at
 * matching positions: a playlist of Asset records and a ConcatenatingMediaSource. playingIndex
 * tracks which entry is playing. The player's Player.Listener and AnalyticsListener callbacks come
 * back into this same object, which turns state changes, position jumps, load events and metadata
 * into PlayerListener calls for weakly held listeners. The command methods and those callbacks
 * share status, seekPending, trackEndSeekPending and removedCount, so that a seek is not reported
 * as buffering and a skip advances playingIndex once. The settings passed to the constructor
 * decide whether assets are pre-cached and whether queueing is allowed.
 */
package com.obleno.player

import android.net.Uri
import android.view.Surface
import com.obleno.common.AdPlayer
import com.obleno.common.Utils
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks as TracksInfo
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import app.download2.AssetCallback
import app.download2.LocalSourceType
import app.download2.PreCacheManager
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import ad.playback.Player as AdPlayerApi
import ad.playback.MetadataItem
import ad.playback.PlayerListener
import ad.playback.SdkConfig
import ad.player.settings.AdPlayerSettings

/**
 * Registers itself on its own player in init, for both listener kinds, so every playback callback
 * below runs on this instance until release() detaches it.
 */
internal class InternalAdPlayer : AdPlayerApi, Player.Listener, AssetCallback,
    AnalyticsListener {

    /**
     * List of player capabilities
     */
    override val playerCapabilities: List<PlayerCapabilities> =
        listOf(PlayerCapabilities.SKIP, PlayerCapabilities.MUTE, PlayerCapabilities.FULLSCREEN)

    /**
     * Per-asset load progress. An Asset starts as INITIALIZED, and the callbacks move it on:
     * onLoadStarted sets LOADING, completeAsset sets COMPLETED, onLoadError sets FAILED and
     * onLoadCanceled sets CANCELED.
     */
    internal enum class AssetState {
        INITIALIZED, LOADING, COMPLETED, FAILED, CANCELED
    }

    /**
     * Makes sure each asset gets onLoading at most once, sent only from NONE, and
     * onLoadingFinished at most once, sent only from LOADING and only after onLoading.
     */
    internal enum class LastLoadingCallbackSent {
        NONE,
        LOADING,
        LOADING_FINISHED
    }

    /**
     * One playlist entry per queued URL. Its fields are mutated in place by the load callbacks,
     * which works inside a CopyOnWriteArrayList because that list copies its backing array on
     * writes, not its elements.
     */
    internal data class Asset(
        var urlString: String,
        var assetState: AssetState = AssetState.INITIALIZED,
        var lastLoadingCallbackSent: LastLoadingCallbackSent = LastLoadingCallbackSent.NONE
    )

    override var cacheAssetsHint = true

    /**
     * When false, enqueue only starts caching and then returns, and load() becomes the only way to
     * add media. When true, load() does nothing. It also decides whether onLoading and
     * onLoadingFinished receive an index or null.
     */
    override var enqueueEnabledHint = true

    // the current state of the Player
    private var status: AdPlayer.Status = AdPlayer.Status.INITIALIZED

    /**
     * Returns true in every state; nothing in the player's configuration is consulted.
     */
    override fun isBufferingWhilePaused() = true

    /**
     * The volume of the Player between 0.0 and 1.0
     */
    override var volume: Float
        get() = player.volume // Returns the current audio volume of this stream.
        set(value) {
            // Passes the value straight to the player. Only an exact 0f later makes playerState
            // report MUTED.
            player.setVolume(value)
        }

    /**
     * The current playback time in seconds (Double!)
     */
    override val currentTime: Double
        get() = player.currentPosition.toDouble() / 1000

    /**
     * The total duration of the current Asset in seconds (Double!)
     */
    override var duration: Double? = null

    /**
     * The playerState of the stream
     */
    override val playerState: List<PlayerState>
        get() {
            // Built fresh on each read. It always holds exactly one of FOREGROUND or BACKGROUND,
            // plus FULLSCREEN and MUTED when those apply; for example, fullscreen, muted and in
            // the background gives [FULLSCREEN, MUTED, BACKGROUND].
            val playerState = mutableListOf<PlayerState>()
            if (videoState == AdVideoState.FULLSCREEN) {
                playerState.add(PlayerState.FULLSCREEN)
            }
            // Exact float comparison, so a volume of 0.01f still counts as audible.
            if (volume == 0f) {
                playerState.add(PlayerState.MUTED)
            }
            if (SdkConfig.inForeground) {
                playerState.add(PlayerState.FOREGROUND)
            } else {
                playerState.add(PlayerState.BACKGROUND)
            }
            return playerState
        }

    /**
     * A global indicator you need to set if seeking on a stream is in progress
     */
    var seekPending = false

    /**
     * Set only by seekToTrackEnd and consumed by the next SEEK discontinuity. That discontinuity
     * then sends onSeekToTrackEnd and advances playingIndex; a plain seekTo leaves this flag
     * false, so it never moves the index.
     */
    private var trackEndSeekPending = false

    /**
     * Read only by playerState; reset() leaves it as it is.
     */
    private var videoState: AdVideoState? = null

    /**
     * Counts sources that onLoadError removed from mediaSources while enqueueing is enabled; the
     * playlist keeps those entries. onLoadStarted and onLoadCompleted add it to the player's
     * window index to find the playlist entry. For example, after one removal, window 1 maps to
     * playlist entry 2. reset() sets it back to zero.
     */
    private var removedCount = 0

    // region Media
    /**
     * The listeners notified of the stream events coming from the player
     */
    internal var listenerList: ConcurrentLinkedQueue<WeakReference<PlayerListener>> = ConcurrentLinkedQueue()

    // endregion

    internal val player: SimpleExoPlayer =
        SimpleExoPlayer.Builder(SdkConfig.context).build()

    /**
     * Built non-atomic, so each added source is its own window. The window indices in EventTime
     * and in the player's seekTo therefore count positions in this list.
     */
    internal val mediaSources = ConcatenatingMediaSource(false)

    /**
     * enqueue, dequeue and load change this list and mediaSources at the same index. The two lists
     * differ only after onLoadError removes a source, a gap that removedCount tracks.
     */
    internal val playlist = CopyOnWriteArrayList<Asset>()
    /**
     * Is -1 while nothing is queued. enqueue and dequeue shift it when they insert or remove at or
     * before it. onPositionDiscontinuity moves it forward by one on an automatic transition or a
     * track-end seek.
     */
    var playingIndex = -1

    /**
     * Initializes an instance of the InternalAdPlayer
     */
    init {
        // With no primary constructor, property initializers and this block run before the
        // secondary constructor body. The player therefore already exists and has both listeners
        // attached before the settings are copied.
        player.addListener(this)
        player.addAnalyticsListener(this)
    }

    /**
     * Made by the ad player factory, through reflection, with the host's settings.
     */
    constructor(settings: AdPlayerSettings) {
        // Overwrites the defaults of true. Both hints are read on every later enqueue, load, play
        // and callback, so changing them at runtime affects only later calls.
        cacheAssetsHint = settings.cacheAssetsHint
        enqueueEnabledHint = settings.enqueueEnabledHint
    }

    private fun createMediaSource2(urlString: String): BaseMediaSource {
        val uri: Uri = Uri.parse(urlString)
        val uriWithoutQuery = Uri.parse(urlString).buildUpon().clearQuery().build()
        val mediaItem = MediaItem.Builder()
            .setMediaId(urlString).setUri(uri).build()

        if (urlString.startsWith("rawresource://", true)) {
            val localSourceType = LocalSourceType.RAW_RESOURCE
            val i = DefaultExtractorsFactory()
            // Constant-bitrate seeking lets files that have no seek index still be seeked, by
            // assuming a constant bitrate.
            i.setConstantBitrateSeekingEnabled(true)

            return ProgressiveMediaSource.Factory(
                localSourceType,
                i
            ).createMediaSource(mediaItem)
        }

        if (urlString.startsWith("file:///", true)) {
            val localSourceType = LocalSourceType.FILE
            val i = DefaultExtractorsFactory()
            i.setConstantBitrateSeekingEnabled(true)

            return ProgressiveMediaSource.Factory(
                localSourceType,
                i
            ).createMediaSource(mediaItem)
        }

        // One HTTP factory with the shared user agent serves every network source type below,
        // including the cached progressive path.
        val httpDataSourceFactory =
            DefaultHttpDataSource.Factory().setUserAgent(Utils.defaultUserAgent)

        val streamType: Int = Util.inferContentType(uriWithoutQuery)
        // DASH, SmoothStreaming and HLS always read directly over HTTP. Only streams that fall
        // through to the progressive branch can go through the pre-cache.
        return when (streamType) {
            C.TYPE_DASH -> DashMediaSource.Factory(httpDataSourceFactory)
                .createMediaSource(mediaItem)
            C.TYPE_SS -> SsMediaSource.Factory(httpDataSourceFactory)
                .createMediaSource(mediaItem)
            C.TYPE_HLS -> HlsMediaSource.Factory(httpDataSourceFactory)
                .createMediaSource(mediaItem)
            else ->{
                val extractorFactory = DefaultExtractorsFactory()
                extractorFactory.setConstantBitrateSeekingEnabled(true)
                // The cache factory wraps the HTTP factory, so data missing from the cache is
                // still fetched over HTTP.
                if (cacheAssetsHint) {
                    ProgressiveMediaSource.Factory(
                        PreCacheManager.getCacheDataSourceFactory(
                            httpDataSourceFactory
                        ), extractorFactory
                    ).createMediaSource(mediaItem)
                } else ProgressiveMediaSource.Factory(
                    httpDataSourceFactory,
                    extractorFactory
                ).createMediaSource(mediaItem)
            }
        }
    }

    /**
     * Adds the given listener to the list of listeners so the callbacks will be triggered on event from the player
     *
     * @param listener the PlayerListener implementation
     */
    override fun addListener(listener: PlayerListener) {
        // First drops weak references whose listener has been collected. Removing during iteration
        // is allowed because ConcurrentLinkedQueue iterators are weakly consistent and do not
        // throw.
        var iterator = listenerList.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            if (reference.get() == null) {
                listenerList.remove(reference)
            }
        }
        // check if we can find the listener inside the listenerList, we don't want duplicates
        iterator = listenerList.iterator()
        while (iterator.hasNext()) {
            // Compared with ==, that is equals. A listener already present is not added twice, so
            // it receives each event once.
            if (iterator.next().get() == listener) {
                return
            }
        }
        listenerList.add(WeakReference(listener))
    }

    /**
     * Removes the given listener from the list of listeners, it no longer receives callbacks on event from the player
     *
     * @param listener the PlayerListener implementation
     */
    override fun removeListener(listener: PlayerListener) {
        // Prunes collected references the same way, then removes only the first reference matching
        // the listener. A listener that is not registered is a no-op.
        var iterator = listenerList.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            if (reference.get() == null) {
                listenerList.remove(reference)
            }
        }
        // find the listener inside the listenerList and remove it
        iterator = listenerList.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            if (reference.get() == listener) {
                listenerList.remove(reference)
                break
            }
        }
    }

    /**
     * Sets overall video display state (FullScreen or Normal)
     *
     * @param videoState Overall video display state
     */
    override fun setVideoState(videoState: AdVideoState?) {
        // Only playerState reads this value; nothing is sent to the player or to listeners.
        this.videoState = videoState
    }

    /**
     * Sets the video surface on the player
     *
     * @param surface Surface to render video on
     */
    override fun setVideoSurface(surface: Surface) {
        // Hands the surface to the player unchanged.
        player.setVideoSurface(surface)
    }

    /**
     * Clears the video surface on the player
     *
     * @param surface Surface to clear
     */
    override fun clearVideoSurface(surface: Surface) {
        // Delegates to the player with the same surface.
        player.clearVideoSurface(surface)
    }

    // region Download callbacks

    /**
     * Is called when the Download is started for asset url.
     *
     * @param assetUri
     */
    override fun onDownloadStarted(assetUri: String) {

    }

    /**
     * Is called when the Download is completed for asset url.
     *
     * @param assetUri
     */
    override fun onDownloadCompleted(assetUri: String) {

    }

    /**
     * Is called when the Download is failed for url.
     *
     * @param assetUri
     * @param error
     */
    override fun onDownloadFailed(assetUri: String, error: Error) {
        // Marks the whole player FAILED whichever asset failed. If the error has no message, the
        // text names the asset URL instead.
        status = AdPlayer.Status.FAILED
        listenerList.forEach {
            it.get()?.onError(error.localizedMessage ?: "Download Failed for $assetUri")
        }
    }

    // endregion

    override fun enqueue(creativeUrlString: String, index: Int) {
        // Caching starts before the index and enqueue checks. A rejected index, or disabled
        // enqueueing, still starts a download for the URL.
        if (cacheAssetsHint && !creativeUrlString.startsWith("rawresource://", true)) {
            PreCacheManager.addAssetToCache(creativeUrlString, this)
        }

        // An index equal to size appends. Anything outside 0..size returns silently without
        // touching the playlist or the player.
        if (!enqueueEnabledHint || index < 0 || index > playlist.size) return

        playlist.add(
            index,
            Asset(creativeUrlString)
        )
        val mediaSource = createMediaSource2(creativeUrlString)
        // Inserts at the same index as the playlist so the two lists stay aligned position for
        // position.
        mediaSources.addMediaSource(index, mediaSource)

        // if we dequeue or enqueue at an index that would affect the playing asset,
        // update the playing index
        if (playingIndex >= index) {
            // An insert at or before the playing item pushes it one place back; for example, with
            // playingIndex 2, an insert at 1 gives 3. With nothing queued the index is -1, which
            // no valid index reaches.
            playingIndex++
        }

        // Only the first source in an empty queue hands the concatenation to the player and
        // prepares it. Later sources join the already prepared concatenation. seekPending makes
        // this first buffering silent: no onBuffering is sent, and the first READY sends no
        // onBufferingFinished.
        if (mediaSources.getSize() == 1 ) {
            playingIndex = 0
            seekPending = true

            player.setMediaSource(mediaSources)
            player.prepare()
        }
    }

    /**
     * Tells the player instance to dequeue the source asset at the given index, so it is removed from the queue
     */
    override fun dequeue(index: Int) {
        // Indices outside the playlist are ignored.
        if (index < 0 || index >= playlist.size) return

        // Checks the size of mediaSources separately because, after load errors, it can be shorter
        // than the playlist.
        if (cacheAssetsHint && index < mediaSources.getSize()) {
            mediaSources.getMediaSource(index).let {
                val itemIdentifier = it.mediaItem.mediaId
                /* Remove the completed asset from the cache for non-rawresources */
                if (!itemIdentifier.startsWith("rawresource://", true)) {
                    PreCacheManager.removeAssetFromCache(itemIdentifier)
                }
            }
        }

        playlist.removeAt(index)
        if (index < mediaSources.getSize()) mediaSources.removeMediaSource(index)
        // Removing the playing item or an earlier one moves playingIndex back; for example,
        // playing 3 and removing 1 gives 2, and removing item 0 while it plays gives -1.
        if (playingIndex >= index) {
            playingIndex--
        }
    }

    /**
     * Tells the player instance to load a specific source asset
     * The player should stop any other source asset that might be loaded at the moment
     * This might include deleting the previous queue!
     *
     * @param creativeUrlString the url String of the source asset to load.
     */
    override fun load(creativeUrlString: String) {
        // Acts only when enqueueing is disabled. reset() clears playWhenReady, so the saved value
        // is restored to keep an already playing player playing the new asset.
        if (!enqueueEnabledHint) {
            val shouldPlay = player.playWhenReady
            reset()
            player.playWhenReady = shouldPlay

            playlist.add(Asset(creativeUrlString))
            val mediaSource = createMediaSource2(creativeUrlString)
            mediaSources.addMediaSource(mediaSource)
            // The queue now holds exactly this asset. As in enqueue, seekPending keeps its first
            // buffering from producing onBuffering and onBufferingFinished.
            playingIndex = 0
            seekPending = true

            player.setMediaSource(mediaSources)
            player.prepare()
        }
    }

    /**
     * Tells the player instance to start playing the currently loaded source asset.
     */
    override fun play() {
        // Starting playback cancels every pending pre-cache download, not only those for the
        // current asset.
        if (cacheAssetsHint) {
            PreCacheManager.cancelAllDownloads()
        }
        player.playWhenReady = true
    }

    /**
     * Tells the player instance to pause the playback of the source asset.
     */
    override fun pause() {
        // Only clears playWhenReady. onPause follows from the next STATE_READY callback, and only
        // if status was PLAYING.
        player.playWhenReady = false
    }

    /**
     * Tells the player instance to seek to the given time on the source asset timeline.
     *
     * @param seconds The time to seek to in seconds.
     */
    override fun seekTo(seconds: Double) {
        try {
            seekPending = true
            // Stays on the current item and truncates to whole milliseconds; 1.5 s becomes 1500
            // ms. seekPending suppresses the buffering callbacks the seek causes and is cleared
            // again if the call throws.
            player.seekTo(player.currentMediaItemIndex, (seconds * 1000.0).toLong())
        } catch (e: Exception) {
            seekPending = false
        }
    }

    /**
     * Tells the player instance to seek to the end of the source asset timeline.
     */
    override fun seekToTrackEnd() {
        // Skips by seeking to position 0 of the next window rather than to the end of the current
        // one. onSeekToTrackEnd is sent later from the SEEK discontinuity.
        try {
            seekPending = true
            trackEndSeekPending = true
            player.seekTo(playingIndex + 1, 0)
        }catch (e: Exception) {
            seekPending = false
            trackEndSeekPending = false
            //If something went wrong during the seekTo, we tell the player we finished
            if (status != AdPlayer.Status.FINISHED) {
                status = AdPlayer.Status.FINISHED
                listenerList.forEach {
                    it.get()?.onSeekToTrackEnd(playingIndex)
                }
            }
        }
    }

    /**
     * Tells the player instance to reset the player instance.
     * The player should no longer have an source assets loaded, queued or playing.
     */
    override fun reset() {
        // Stops and clears the player's items before the concatenation is cleared. Listeners, both
        // hints and videoState survive, so the same instance can be reused by load or enqueue.
        player.stop(); player.clearMediaItems()
        player.playWhenReady = false
        status = AdPlayer.Status.INITIALIZED
        duration = null
        mediaSources.clear()
        playlist.clear()
        playingIndex = -1
        removedCount = 0
        // videoState is left untouched.
        seekPending = false
    }

    /**
     * Tells the player instance to release the player instance and any other owned instance.
     * The player might be not used anymore.
     */
    override fun release() {
        // Detaches both listeners before releasing, so no callbacks reach this object while the
        // player shuts down.
        player.removeListener(this)
        player.removeAnalyticsListener(this)
        player.release()
    }

    /**
     * Marks an asset COMPLETED and sends onLoadingFinished only if onLoading was sent for it and
     * finished was not. Out-of-range indices are ignored. It is called from onLoadCompleted and
     * from the first READY-and-playing state of an item.
     */
    private fun completeAsset(playingIndex: Int) {
        if (playingIndex < 0 || playingIndex >= playlist.size) {
            return
        }

        val playingAsset = playlist[playingIndex]
        playingAsset.assetState = AssetState.COMPLETED

        if (playingAsset.lastLoadingCallbackSent == LastLoadingCallbackSent.LOADING) {
            playingAsset.lastLoadingCallbackSent = LastLoadingCallbackSent.LOADING_FINISHED
            // The index is reported only when enqueueing is enabled; in single-asset mode
            // listeners get null.
            val calculatedIndex = if (enqueueEnabledHint) playingIndex else null
            listenerList.forEach {
                it.get()?.onLoadingFinished(calculatedIndex)
            }
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
        var setPlayingIndexByOne = false
        when (reason) {
            // The player moved into the next item by itself, so playingIndex follows it. Duration
            // is refreshed here because STATE_READY only sets it while it is null.
            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                playingIndex++
                setPlayingIndexByOne = true
                duration = player.duration.toDouble() / 1000
                listenerList.forEach {
                    it.get()?.onTrackChanged(playingIndex)
                }
            }
            // Only a seek started by seekToTrackEnd is treated as a skip to the next asset. A seek
            // within the same item through seekTo does not advance playingIndex.
            Player.DISCONTINUITY_REASON_SEEK -> if (trackEndSeekPending) {
                trackEndSeekPending = false
                listenerList.forEach {
                    it.get()?.onSeekToTrackEnd(playingIndex)
                }
                setPlayingIndexByOne = true
                playingIndex++
                duration = player.duration.toDouble() / 1000
            }
        }

        // After either kind of advance, the pre-cache download of the item just left is canceled,
        // looked up by that source's media id.
        if (cacheAssetsHint && setPlayingIndexByOne) {
            // cancel the download of the previous asset
            val previousAssetIndex = playingIndex - 1
            // Bounds check against mediaSources, which can be shorter than the playlist after load
            // errors.
            if (previousAssetIndex >= 0 && previousAssetIndex < mediaSources.getSize()) {
                mediaSources.getMediaSource(playingIndex - 1).let {
                    val itemIdentifier = it.mediaItem.mediaId
                    PreCacheManager.cancelDownload(itemIdentifier)
                }
            }
        }
    }

    /**
     * Uses the combined state callback because it gives both the playback state and playWhenReady,
     * which the status transitions below depend on together.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                this.status = AdPlayer.Status.INITIALIZED
            }

            Player.STATE_BUFFERING -> {
                // Buffering with nothing queued (playingIndex -1) is ignored and leaves status
                // unchanged.
                if (playingIndex >= 0) {
                    this.status = AdPlayer.Status.BUFFERING
                    if (!seekPending) {
                        listenerList.forEach {
                            it.get()?.onBuffering()
                        }
                    }
                }
            }

            Player.STATE_READY -> {
                // Set only while null, so within one item it is read at the first READY.
                // Transitions and reset() refresh or clear it.
                if (duration == null) {
                    duration = player.duration.toDouble() / 1000
                }
                // Ends a buffering period. If a seek or initial prepare caused it, seekPending is
                // consumed here without a callback, so that buffering produces neither onBuffering
                // nor onBufferingFinished.
                if (status == AdPlayer.Status.BUFFERING) {
                    status = AdPlayer.Status.BUFFERING_FINISHED
                    if (seekPending) {
                        seekPending = false
                    } else {
                        //Make sure normal seeks are not treated as initial buffering
                        listenerList.forEach {
                            it.get()?.onBufferingFinished()
                        }
                    }
                }

                // Coming from PAUSED gives onResume; any other prior status is treated as a start,
                // so completeAsset runs and onPlay is sent. Pausing and then buffering yields
                // onPlay on return, because BUFFERING then BUFFERING_FINISHED replaced PAUSED.
                if (playWhenReady && status != AdPlayer.Status.PLAYING) {
                    val currentStatus = status
                    status = AdPlayer.Status.PLAYING
                    if (currentStatus == AdPlayer.Status.PAUSED) {
                        listenerList.forEach {
                            it.get()?.onResume()
                        }
                    } else {
                        completeAsset(playingIndex)
                        listenerList.forEach {
                            it.get()?.onPlay()
                        }
                    }
                } else if (!playWhenReady && status == AdPlayer.Status.PLAYING) {
                    status = AdPlayer.Status.PAUSED
                    listenerList.forEach {
                        it.get()?.onPause()
                    }
                }
            }

            Player.STATE_ENDED -> {
                // Clearing playWhenReady triggers another state callback with playWhenReady false
                // and still ENDED. The else branch then sets FINISHED and sends onEnded once.
                if (playWhenReady) {
                    player.playWhenReady = false
                } else if (status != AdPlayer.Status.FINISHED) {
                    status = AdPlayer.Status.FINISHED
                    listenerList.forEach {
                        it.get()?.onEnded()
                    }
                }
            }
        }
    }

    /**
     * Any playback error marks the player FAILED. The message carries the error's full stack trace
     * as text.
     */
    override fun onPlayerError(error: PlaybackException) {
        this.status = AdPlayer.Status.FAILED
        listenerList.forEach {
            it.get()?.onError("Something went wrong with obleno ad player: ${Utils.printStackTraceInString(error)}")
        }
    }

    /**
     * Flattens each metadata entry into key/value items and always notifies listeners, even with
     * an empty list. Entry types not matched below are skipped.
     */
    override fun onMetadata(metadata: Metadata) {
        val metaDataList = mutableListOf<MetadataItem>()
        val count = metadata.length()
        for (i in 0 until count) {
            when (val mData = metadata[i]) {
                is IcyInfo -> {
                    if (mData.title != null) {
                        metaDataList.add(
                            MetadataItem(
                                "title",
                                mData.title!!
                            )
                        )
                    }
                    if (mData.url != null) {
                        metaDataList.add(
                            MetadataItem(
                                "url",
                                mData.url!!
                            )
                        )
                    }
                }
                is TextInformationFrame -> {
                    // Only non-empty frame values are kept. The description is nullable, so it
                    // gets its own null-or-empty check.
                    if (mData.value.isNotEmpty()) {
                        metaDataList.add(
                            MetadataItem(
                                "value",
                                mData.value!!
                            )
                        )
                    }
                    if (!mData.description.isNullOrEmpty()) {
                        metaDataList.add(
                            MetadataItem(
                                "description",
                                mData.description!!
                            )
                        )
                    }
                }
                is UrlLinkFrame,
                is PrivFrame,
                is GeobFrame -> {
                    //  These are not being converted to the MetadataItem
                }
                is ApicFrame ->{
                    // Both the picture description and its MIME type use the key "description", so
                    // one picture frame can give two items with the same key.
                    if (!mData.description.isNullOrEmpty()) {
                        metaDataList.add(
                            MetadataItem(
                                "description",
                                mData.description!!
                            )
                        )
                    }
                    if (mData.mimeType.isNotEmpty()) {
                        metaDataList.add(
                            MetadataItem(
                                "description",
                                mData.mimeType!!
                            )
                        )
                    }
                }
                is CommentFrame -> {
                    // Only the comment text is kept.
                    if (mData.text.isNotEmpty()) {
                        metaDataList.add(
                            MetadataItem(
                                "text",
                                mData.text!!
                            )
                        )
                    }
                }
            }
        }
        listenerList.forEach {
            it.get()?.onMetadata(metaDataList)
        }
    }

    /**
     * Forwards the new volume unchanged.
     */
    override fun onVolumeChanged(volume: Float) {
        listenerList.forEach {
            it.get()?.onVolumeChanged(volume)
        }
    }

    /**
     * Passes this wrapper, not the ExoPlayer, as the player argument.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        listenerList.forEach {
            it.get()?.onVideoSizeChanged(
                player = this@InternalAdPlayer,
                videoWidth = videoSize.width,
                videoHeight = videoSize.height
            )
        }
    }

    override fun onLoadStarted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // The window index counts sources still in mediaSources. Adding removedCount maps it back
        // to the playlist; with two sources removed, window 0 is playlist entry 2. The bounds
        // check is made on the window index, before the offset is added.
        val playingIndex = eventTime.windowIndex
        if (playingIndex < 0 || playingIndex >= playlist.size) {
            return
        }

        val loadingIndex = playingIndex + removedCount

        val loadingAsset = playlist[loadingIndex]
        loadingAsset.assetState = AssetState.LOADING

        // Many loads, such as chunks or segments, can start for one asset, but only the first
        // moves it out of NONE and sends onLoading.
        if (loadingAsset.lastLoadingCallbackSent == LastLoadingCallbackSent.NONE) {
            loadingAsset.lastLoadingCallbackSent = LastLoadingCallbackSent.LOADING
            val loadingIndexToBeSent =  if (enqueueEnabledHint) loadingIndex else null
            listenerList.forEach {
                it.get()?.onLoading(loadingIndexToBeSent)
            }
        }
    }

    override fun onLoadCompleted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // Fires for every finished load. completeAsset bounds-checks the offset index and sends
        // onLoadingFinished only once per asset.
        val playingIndex = eventTime.windowIndex
        completeAsset(playingIndex + removedCount)
    }

    override fun onLoadError(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Uses the window index directly as the playlist and mediaSources position.
        val playingIndex = eventTime.windowIndex
        if (playingIndex < 0 || playingIndex >= playlist.size) {
            return
        }

        val failedAsset = playlist[playingIndex]
        failedAsset.assetState = AssetState.FAILED

        if (playingIndex >= 0 && playingIndex < mediaSources.getSize()) {
            mediaSources.getMediaSource(playingIndex).let {
                val itemIdentifier = it.mediaItem.mediaId
                // The source is removed only when the failing URI equals its media id. Loads of
                // other URIs for that item, such as segments listed in a manifest, leave it
                // queued.
                if (itemIdentifier == loadEventInfo.uri.toString()) {
                    mediaSources.removeMediaSource(playingIndex)
                    if (enqueueEnabledHint) {
                        // The offset only grows while enqueueing is enabled and is cleared by
                        // reset().
                        removedCount++
                    }
                }
            }
        }

        // onError is sent for every load error, whether or not the source was removed.
        listenerList.forEach {
            it.get()?.onError("ExoPlayer failed to load media: ${loadEventInfo.uri} with ${error.message}")
        }
    }

    override fun onLoadCanceled(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val playingIndex = eventTime.windowIndex
        if (playingIndex < 0 || playingIndex >= playlist.size) {
            return
        }

        val canceledAsset = playlist[playingIndex]
        // Only records the state; listeners get no callback for a canceled load.
        canceledAsset.assetState = AssetState.CANCELED
    }

    /**
     * Exposes the status kept by the callbacks and by reset().
     */
    override fun status(): AdPlayer.Status = status

    override fun toString(): String {
        // Reads name and version, which are declared at the end of the class.
        return "InternalAdPlayer (name = $name, version = $version)"
    }

    // region No implementation
    override fun onAudioAttributesChanged(eventTime: EventTime, audioAttributes: AudioAttributes) {
    }

    /**
     * The empty analytics and listener overrides from here on leave those events unused. The
     * state, metadata, volume, video-size and error events above are handled through the
     * Player.Listener forms.
     */
    override fun onAvailableCommandsChanged(eventTime: EventTime, availableCommands: Player.Commands) {
    }

    fun onDecoderInitialized(
        eventTime: EventTime,
        trackType: Int,
        decoderName: String,
        initializationDurationMs: Long
    ) {
    }

    fun onDecoderInputFormatChanged(eventTime: EventTime, trackType: Int, format: Format) {
    }

    override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData) {
    }

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
    }

    override fun onIsLoadingChanged(eventTime: EventTime, isLoading: Boolean) {

    }

    override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {
    }

    override fun onLoadingChanged(eventTime: EventTime, isLoading: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(
        eventTime: EventTime,
        maxSeekToPreviousPositionMs: Long
    ) {
    }

    override fun onMediaItemTransition(eventTime: EventTime, mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(eventTime: EventTime, mediaMetadata: MediaMetadata) {
    }

    override fun onPlayWhenReadyChanged(eventTime: EventTime, playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: EventTime,
        playbackSuppressionReason: Int
    ) {
    }

    /**
     * The analytics form of the error event stays empty; errors reach listeners once, through the
     * single-argument onPlayerError.
     */
    override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPlaylistMetadataChanged(eventTime: EventTime, mediaMetadata: MediaMetadata) {
    }

    /**
     * Position changes are handled only by the single-argument onPositionDiscontinuity. This form
     * and the Player.Listener three-argument form do nothing.
     */
    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int) {
    }

    override fun onSeekBackIncrementChanged(eventTime: EventTime, seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(eventTime: EventTime, seekForwardIncrementMs: Long) {
    }

    override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(eventTime: EventTime, skipSilenceEnabled: Boolean) {
    }

    override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
    }

    fun onTracksChanged(eventTime: EventTime, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
    }

    fun onTracksInfoChanged(eventTime: EventTime, tracksInfo: TracksInfo) {
    }

    override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData) {
    }

    // endregion

    // region Not Implemented

    override fun onAudioCodecError(eventTime: EventTime, audioCodecError: Exception) {

    }

    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializationDurationMs: Long
    ) {
    }

    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializationDurationMs: Long,
        initializationDataSize: Long
    ) {
    }

    override fun onAudioDecoderReleased(eventTime: EventTime, decoderName: String) {
    }

    override fun onAudioDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
    }

    override fun onAudioEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
    }

    override fun onAudioInputFormatChanged(eventTime: EventTime, format: Format) {
    }

    override fun onAudioInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
    }

    override fun onAudioPositionAdvancing(eventTime: EventTime, playoutStartSystemTimeMs: Long) {
    }

    override fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int) {
    }

    override fun onAudioSinkError(eventTime: EventTime, audioSinkError: Exception) {
    }

    override fun onAudioUnderrun(
        eventTime: EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
    }

    override fun onBandwidthEstimate(
        eventTime: EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    fun onDecoderDisabled(eventTime: EventTime, trackType: Int, decoderCounters: DecoderCounters) {
    }

    fun onDecoderEnabled(eventTime: EventTime, trackType: Int, decoderCounters: DecoderCounters) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onDrmKeysLoaded(eventTime: EventTime) {
    }

    override fun onDrmKeysRemoved(eventTime: EventTime) {
    }

    override fun onDrmKeysRestored(eventTime: EventTime) {
    }

    override fun onDrmSessionAcquired(eventTime: EventTime) {
    }

    override fun onDrmSessionAcquired(eventTime: EventTime, state: Int) {
    }

    override fun onDrmSessionManagerError(eventTime: EventTime, error: Exception) {
    }

    override fun onDrmSessionReleased(eventTime: EventTime) {
    }

    override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) {
    }

    /**
     * Metadata is turned into items by the Player.Listener onMetadata; this analytics form adds
     * nothing.
     */
    override fun onMetadata(eventTime: EventTime, metadata: Metadata) {
    }

    /**
     * Teardown is done by release(), which detaches the listeners before the player releases.
     */
    override fun onPlayerReleased(eventTime: EventTime) {
    }

    /**
     * The analytics form of the combined state event is empty; the Player.Listener form drives
     * every status change.
     */
    override fun onPlayerStateChanged(eventTime: EventTime, playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPositionDiscontinuity(eventTime: EventTime, reason: Int) {
    }

    fun onSeekProcessed(eventTime: EventTime) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    /**
     * Plain state changes are not used on their own, because the status transitions also need
     * playWhenReady.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    /**
     * First-frame events, in both forms, trigger no callback; listeners learn that playback
     * started from onPlay.
     */
    override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    fun onSeekProcessed() {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
    }

    fun onTracksInfoChanged(
        tracksInfo: TracksInfo
    ) {
    }

    override fun onVideoCodecError(eventTime: EventTime, videoCodecError: Exception) {
    }

    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializationDurationMs: Long
    ) {
    }

    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializationDurationMs: Long,
        initializationDataSize: Long
    ) {
    }

    override fun onVideoDecoderReleased(eventTime: EventTime, decoderName: String) {
    }

    override fun onVideoDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
    }

    override fun onVideoEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
    }

    override fun onVideoFrameProcessingOffset(
        eventTime: EventTime,
        totalProcessingOffsetUs: Long,
        frameCount: Int
    ) {
    }

    override fun onVideoInputFormatChanged(eventTime: EventTime, format: Format) {
    }

    override fun onVideoInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
    }

    /**
     * Size changes reach listeners only through the Player.Listener onVideoSizeChanged.
     */
    override fun onVideoSizeChanged(
        eventTime: EventTime,
        videoSize: VideoSize
    ) {
    }

    override fun onVideoSizeChanged(
        eventTime: EventTime,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
    }

    /**
     * Volume changes are forwarded only by the Player.Listener onVolumeChanged.
     */
    override fun onVolumeChanged(eventTime: EventTime, volume: Float) {
    }

    override fun onSeekStarted(eventTime: EventTime) {
    }

    override fun onRenderedFirstFrame() {
    }

    // endregion

    override val name = "InternalAdPlayer"

    /**
     * Reported through the player API together with name, and included in toString.
     */
    override val version = "1.1.0"
}
