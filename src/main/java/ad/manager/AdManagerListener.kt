package ad.manager

/**
 * Former listener of the in-stream ad manager; the manager now reports through
 * [ad.player.events.AdEventListener] and ignores one set here.
 */
interface AdManagerListener
