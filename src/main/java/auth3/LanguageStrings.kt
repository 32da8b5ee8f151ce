/*
 * Loads auth error messages from string resources once at construction; a null context leaves both
 * empty.
 */
package auth3

import android.content.Context

class LanguageStrings(context : Context?) {
    var networkError = context?.getString(StringResources.auth_network_error) ?: ""
    var firebaseAccountAlreadyExistsWithDifferentCredentials = context?.getString(StringResources.firebase_account_already_exists_with_different_credentials) ?: ""
}
