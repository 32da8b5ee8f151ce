/*
 * Decides which media controls to show for a PlaybackState, with BUFFERING treated the same as
 * PLAYING.
 */
package com.renvolia.framework.base.player

import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState

fun PlaybackState.isPlaying() =
        this == PlaybackState.PLAYING || this == PlaybackState.BUFFERING

fun PlaybackState.shouldShowPauseAction(showPause: Boolean) =
    (this == PlaybackState.PLAYING || this == PlaybackState.BUFFERING) && showPause

/**
 * Stop is hidden during remote playback; for example, PLAYING with isRemote true gives false.
 */
fun PlaybackState.shouldShowStopAction(isRemote: Boolean) =
    (this == PlaybackState.PLAYING || this == PlaybackState.BUFFERING) && !isRemote

fun PlaybackState.shouldShowPlayAction() =
    this == PlaybackState.STOPPED || this == PlaybackState.PAUSED
