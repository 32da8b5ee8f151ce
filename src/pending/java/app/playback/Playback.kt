package app.playback

import app.media.MediaService
import com.renvolia.framework.player.Player

/**
 * Starts playback from the first item of the list.
 */
fun List<MediaService>.play() {
	Player.play(this, 0)
}

fun List<MediaService>.play(index: Int) {
	Player.play(this, index)
}
