package app.auth

import com.google.firebase.auth.FirebaseUser
import com.renvolia.framework.base.authentication.idp.IdpProviders

// Helper to get the Firebase Auth User provider: email, facebook, google or anonymous
fun FirebaseUser.getProvider(): String {

	// Email is the default when no Facebook or Google profile is linked.
	var provider = IdpProviders.EMAIL.providerName

	// Try and get sign-in provider
	for (profile in providerData) {
		// Each later matching profile overwrites earlier ones, so the last Facebook or Google
		// entry in providerData wins.
		when {
			profile.providerId.contains(IdpProviders.FACEBOOK.providerName) -> provider =
				IdpProviders.FACEBOOK.providerName
			profile.providerId.contains(IdpProviders.GOOGLE.providerName) -> provider =
				IdpProviders.GOOGLE.providerName
		}
	}

	// Anonymous overrides everything
	if (isAnonymous) provider = IdpProviders.FIREBASE_ANONYMOUS.providerName

	return provider
}
