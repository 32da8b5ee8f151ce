package com.obleno.core.streaming

import ad.playback.MetadataItem
import ad.playback.PlayerListener
import adstreaming.AdPlaybackController
import adstreaming.AdPlayerListener
import adstreaming.AdStreamConfig
import android.net.Uri
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays a live stream on the configured player and tells its listeners what the stream does:
 * the URL about to play, pause, resume and end, its metadata and player errors. (The server-side
 * ad insertion parts, the ad-break and DVR callbacks, wait in pending: `com.obleno.core
 * .streamcallbacks`.)
 */
class OblenoAdStreamManager(private val config: AdStreamConfig) : AdPlaybackController {

    private val listeners = CopyOnWriteArrayList<AdPlayerListener>()

    /** The URL playing, or last played; null before the first [play]. */
    var currentUrl: Uri? = null
        private set

    private val playerListener = object : PlayerListener {
        override fun onSeekToTrackEnd(index: Int) {}
        override fun onLoading(index: Int?) {}
        override fun onLoadingFinished(index: Int?) {}
        override fun onBuffering() {}
        override fun onBufferingFinished() {}
        override fun onPlay() {}

        override fun onResume() {
            notify { url -> didResumePlayingUrl(this@OblenoAdStreamManager, url) }
        }

        override fun onPause() {
            notify { url -> didPausePlayingUrl(this@OblenoAdStreamManager, url) }
        }

        override fun onError(description: String) {
            listeners.forEach { it.onError(this@OblenoAdStreamManager, Error(description)) }
        }

        override fun onEnded() {
            notify { url -> didFinishPlayingUrl(this@OblenoAdStreamManager, url) }
        }

        override fun onMetadata(metadataList: List<MetadataItem>) {
            metadataList.forEach { item -> listeners.forEach { it.onMetadataChanged(this@OblenoAdStreamManager, item) } }
        }
    }

    init {
        config.listener?.addListener(playerListener)
    }

    private inline fun notify(event: AdPlayerListener.(Uri) -> Unit) {
        val url = currentUrl ?: return
        listeners.forEach { it.event(url) }
    }

    /** Hands [url] to the player; an empty URL plays nothing. */
    override fun play(url: String) {
        if (url.isEmpty()) {
            listeners.forEach { it.onError(this, Error("no stream URL to play")) }
            return
        }
        val uri = Uri.parse(url)
        currentUrl = uri
        listeners.forEach { it.willStartPlayingUrl(this, uri) }
        config.listener?.load(url)
    }

    override fun addListener(listener: AdPlayerListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: AdPlayerListener) {
        listeners.remove(listener)
    }
}
