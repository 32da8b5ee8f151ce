package provider

/**
 * A sign-in identity provider, known by the provider name the sign-in service reports.
 */
interface IdpLink {
    val providerName: String
}
