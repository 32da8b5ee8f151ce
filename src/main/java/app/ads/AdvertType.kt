package app.ads

/**
 * A kind of advert a provider can serve; each provider names its own kinds (an enum implementing
 * this) and an [AdvertConfig] asks for one of them.
 */
interface AdvertType
