package ad.player.events

import vast.VastExtension

/**
 * An ad as the ad events and modules see it: its id and its VAST extensions.
 */
interface Ad2 {
    val id: String?

    val extensions: List<VastExtension>
}
