package com.renvolia.framework.authentication.provider.firebase

/**
 * The settings [AuthProviderFirebase] signs users in with, as the provider names them: the
 * [FirebaseAuthConfig] the app builds at start-up.
 */
typealias FirebaseConfig = FirebaseAuthConfig

/** The address the email link continues to once opened: the configured redirect URL. */
val EmailLinkConfiguration.continueUrlStr: String?
    get() = redirectUrl
