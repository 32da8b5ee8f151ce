package app.ads

/**
 * Listens to an advert provider.
 */
interface AdvertProviderListener
