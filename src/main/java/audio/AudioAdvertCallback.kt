package audio

import app.media.MediaService

/**
 * Told when an audio advert request is done: the advert service to play first, if one came, and
 * whether the request succeeded.
 */
fun interface AudioAdvertCallback {

    fun invoke(result: Pair<MediaService?, Boolean>)
}
