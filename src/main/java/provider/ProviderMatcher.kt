package provider

/**
 * Check that a given [ProviderName] matches the provider name found in this [IdpLink]
 */
infix fun IdpLink.matches(provider: ProviderName?): Boolean {
    return this.providerName == provider
}
