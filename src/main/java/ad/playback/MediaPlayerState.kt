package ad.playback

import kotlinx.coroutines.flow.Flow

/**
 * A player the host app drives itself, seen by the ad SDK only through the events it reports.
 */
interface MediaPlayerState {
    val events: Flow<PlayerEvent>
}
