/*
 * Loads the messages shown for Firebase authentication errors and the confirm-password dialog from
 * app resources. They are read once, when the object is built, and each is a var so callers can
 * override it afterwards.
 */
package com.renvolia.framework.authentication.provider.firebase

import android.content.Context
import app.R

/**
 * String overrides for firebase authentication
 */
class LanguageStrings(context: Context?) {
    /**
     * With no context, the network error falls back to an empty string, while every other message
     * stays null.
     */
    var networkError = context?.getString(R.string.auth_network_error) ?: ""
    var firebaseInvalidCredential: String? = context?.getString(R.string.firebase_invalid_credential)
    var firebaseBadlyFormattedEmail: String? = context?.getString(R.string.firebase_badly_formatted_email)
    var firebaseInvalidPassword: String? = context?.getString(R.string.firebase_invalid_password)
    var firebaseAccountAlreadyExistsWithDifferentCredentials: String? = context?.getString(R.string.firebase_account_already_exists_with_different_credentials)
    var firebaseEmailAddressIsAlreadyInUseByAnotherAccount: String? = context?.getString(R.string.firebase_email_address_in_use_by_another_account)
    var firebaseAccountDisabled: String? = context?.getString(R.string.firebase_account_disabled)
    var firebaseUserNotFound: String? = context?.getString(R.string.firebase_user_not_found)
    var firebaseWeakPassword: String? = context?.getString(R.string.firebase_weak_password)
    /**
     * Title and hint text for the dialog that asks the user to confirm a password.
     */
    var firebaseConfirmPasswordDialogTitle: String? = context?.getString(R.string.firebase_confirm_password_dialog_title)
    var firebaseConfirmPasswordDialogHint: String? = context?.getString(R.string.firebase_confirm_password_dialog_hint)
    var firebaseExpiredEmailLink: String? = context?.getString(R.string.firebase_expired_email_link)
}
