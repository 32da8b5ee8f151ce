package com.renvolia.framework.player.common.playlist

import app.media.Playlist

/**
 * Told when a stream's playlist has been read: the playlist, or null with the error that stopped it.
 */
fun interface PlaylistCompleteListener {

    fun onComplete(playlist: Playlist?, error: Throwable?)
}
