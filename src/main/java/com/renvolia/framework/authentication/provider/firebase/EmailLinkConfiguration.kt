package com.renvolia.framework.authentication.provider.firebase

/**
 * [EmailLinkConfiguration] details the required configuration for building email link authentication
 */
class EmailLinkConfiguration(val androidPackageName: String? = null,
        val iOSBundleId: String? = null,
        val linkDomain: String? = null,
        val redirectUrl: String? = null) {
}
