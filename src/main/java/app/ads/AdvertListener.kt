package app.ads

/**
 * Listens to one advert view.
 */
interface AdvertListener
