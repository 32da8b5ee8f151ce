/*
 * Holds a now-playing queue and its media ID. The no-argument constructor leaves both null, and
 * the other stores the given list itself.
 */
package com.renvolia.framework.androidauto

import android.support.v4.media.session.MediaSessionCompat

/**
 * Playback queue state
 */
class PlaybackQueueState {
    var mediaId: String? = null
    var playingQueue: MutableList<MediaSessionCompat.QueueItem>? = null

    constructor() {}
    constructor(mediaId: String, mPlayingQueue: ArrayList<MediaSessionCompat.QueueItem>) {
        this.mediaId = mediaId
        playingQueue = mPlayingQueue
    }
}
