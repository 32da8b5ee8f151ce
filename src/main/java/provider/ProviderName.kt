package provider

/**
 * A sign-in provider's name as Firebase reports it ("password", "google", ...): see
 * [IdpLink.providerName].
 */
typealias ProviderName = String
