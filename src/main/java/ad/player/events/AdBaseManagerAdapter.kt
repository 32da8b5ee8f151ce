package ad.player.events

/**
 * Set on an ad manager by the host app to adapt how its ads are played; the managers keep none yet.
 */
interface AdBaseManagerAdapter
