/*
 * Runnable that copies one value from the player's remote media client onto the player and then
 * sets the shared flag. The mode picks the value: speed, duration or position. With no client, or
 * with no media session, it writes a fallback instead: 1.0 for speed, or -1 for duration and
 * position. The flag is set on every path, and only after the player field is written.
 */
package com.renvolia.framework.cast.v3

import kotlin.jvm.internal.Ref

// mode 0 updates playback speed, 1 updates duration, anything else updates position
class CastStatusUpdater(private val player: PlayerProviderCastV3, private val updated: Ref.BooleanRef, val mode: Int): Runnable {
    override fun run() {
        when(mode){
            // The rate is converted from Double to Float. A missing client or media status resets
            // the speed to normal, 1.0.
            0 -> {
                player.remoteMediaClient?.let { remoteMediaClient ->
                    remoteMediaClient.mediaStatus?.let { mediaStatus ->
                        player.playbackSpeed = mediaStatus.playbackRate.toFloat()
                    }  ?: kotlin.run { player.playbackSpeed = 1.0F }
                } ?: kotlin.run {
                    player.playbackSpeed = 1.0F
                }
                updated.element = true
            }
            1 -> {
                player.remoteMediaClient?.let { remoteMediaClient ->
                    if (remoteMediaClient.hasMediaSession()) {
                        // The duration is read only while the client has a media session, and is
                        // -1 otherwise.
                        player.lastDurationMs = remoteMediaClient.streamDuration
                    } else { player.lastDurationMs = -1 }
                } ?: kotlin.run {
                    player.lastDurationMs = -1
                }
                updated.element = true
            }
            else -> {
                player.remoteMediaClient?.let { remoteMediaClient ->
                    if (remoteMediaClient.hasMediaSession()) {
                        // This position is the client's estimate, built from its last status and
                        // the time elapsed since.
                        player.lastPositionMs = remoteMediaClient.approximateStreamPosition
                    } else { player.lastPositionMs = -1 }
                } ?: kotlin.run {
                    player.lastPositionMs = -1
                }
                updated.element = true
            }
        }
    }
}
