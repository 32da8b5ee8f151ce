package location

/**
 * Base of the concrete providers.
 */
abstract class LocationProviderBase : LocationProvider
