package ad.player.events

import app.ads2.AdDetails

/**
 * What every ad manager offers its listeners and the player: the ads it plays, in order.
 */
interface AdManager {
    val ads: List<AdDetails>
}
