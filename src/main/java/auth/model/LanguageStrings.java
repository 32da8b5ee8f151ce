/*
 * Loads a fixed set of error messages from the application's string resources into public fields,
 * grouped as network, Google sign-in, Facebook and Firebase messages. The constructor resolves
 * each message once through StringIds. Callers then read the fields directly, and toString renders
 * all of them on one line.
 */
package auth.model;

import android.app.Application;


import app.resources2.StringIds;

public class LanguageStrings {

    /**
     * The fields are public and mutable, so any holder of this object can replace a message after
     * construction.
     */
    public String networkError;

    // Google sign in gms strings.
    public String googleSignInCanceled;
    public String googleSignInFailed;
    public String googleSignInCurrentlyInProgress;
    public String googleSignInRequired;
    public String googleSignInInvalidAccount;
    public String googleSignInInternalError;

    // Facebook sign in strings
    public String facebookGenericError;

    // Firebase error strings
    public String firebaseInvalidCredential;
    public String firebaseBadlyFormattedEmail;
    public String firebaseInvalidPassword;
    public String firebaseAccountAlreadyExistsWithDifferentCredentials;
    public String firebaseEmailAddressIsAlreadyInUseByAnotherAccount;
    public String firebaseAccountDisabled;
    public String firebaseUserNotFound;
    public String firebaseWeakPassword;

    public LanguageStrings(final Application application) {
        super();
        // With a null application every field keeps its default null, and toString then prints
        // null for each of them.
        if (application == null) {
            // Error strings stay unset.
            return;
        }

        // Each lookup goes through Application.getString, which throws Resources.NotFoundException
        // when an id has no string resource. A single bad id therefore fails the whole
        // constructor.
        this.networkError = application.getString(StringIds.afb_network_error);

        // Resource id names do not always match the field names. For example,
        // googleSignInCurrentlyInProgress reads afb_google_sign_in_progress, and
        // googleSignInInvalidAccount reads afb_google_sign_in_account_invalid.
        this.googleSignInCanceled = application.getString(StringIds.afb_google_sign_in_canceled);
        this.googleSignInFailed = application.getString(StringIds.afb_google_sign_in_failed);
        this.googleSignInCurrentlyInProgress = application.getString(StringIds.afb_google_sign_in_progress);
        this.googleSignInRequired = application.getString(StringIds.afb_google_sign_in_required);
        this.googleSignInInvalidAccount = application.getString(StringIds.afb_google_sign_in_account_invalid);
        this.googleSignInInternalError = application.getString(StringIds.afb_google_sign_in_internal_error);

        this.facebookGenericError = application.getString(StringIds.afb_facebook_generic_error);

        // Likewise, firebaseEmailAddressIsAlreadyInUseByAnotherAccount reads
        // afb_firebase_email_address_in_use_by_another_account, so search by resource id rather
        // than by field name when changing the text.
        this.firebaseInvalidCredential = application.getString(StringIds.afb_firebase_invalid_credential);
        this.firebaseBadlyFormattedEmail = application.getString(StringIds.afb_firebase_badly_formatted_email);
        this.firebaseInvalidPassword = application.getString(StringIds.afb_firebase_invalid_password);
        this.firebaseAccountAlreadyExistsWithDifferentCredentials = application.getString(StringIds.afb_firebase_account_already_exists_with_different_credentials);
        this.firebaseEmailAddressIsAlreadyInUseByAnotherAccount = application.getString(StringIds.afb_firebase_email_address_in_use_by_another_account);
        this.firebaseAccountDisabled = application.getString(StringIds.afb_firebase_account_disabled);
        this.firebaseUserNotFound = application.getString(StringIds.afb_firebase_user_not_found);
        this.firebaseWeakPassword = application.getString(StringIds.afb_firebase_weak_password);
    }

    /**
     * Builds a single line of the form AFBLanguageStrings{networkError='…', …} with each value
     * quoted. The label differs from the class name, and a null field prints as null inside the
     * quotes.
     */
    @Override
    public final String toString() {
        return new StringBuilder("AFBLanguageStrings{networkError='").append(networkError)
                .append("', googleSignInCanceled='").append(googleSignInCanceled)
                .append("', googleSignInFailed='").append(googleSignInFailed)
                .append("', googleSignInCurrentlyInProgress='").append(googleSignInCurrentlyInProgress)
                .append("', googleSignInRequired='").append(googleSignInRequired)
                .append("', googleSignInInvalidAccount='").append(googleSignInInvalidAccount)
                .append("', googleSignInInternalError='").append(googleSignInInternalError)
                .append("', facebookGenericError='").append(facebookGenericError)
                .append("', firebaseInvalidCredential='").append(firebaseInvalidCredential)
                .append("', firebaseBadlyFormattedEmail='").append(firebaseBadlyFormattedEmail)
                .append("', firebaseInvalidPassword='").append(firebaseInvalidPassword)
                .append("', firebaseAccountAlreadyExistsWithDifferentCredentials='").append(firebaseAccountAlreadyExistsWithDifferentCredentials)
                .append("', firebaseEmailAddressIsAlreadyInUseByAnotherAccount='").append(firebaseEmailAddressIsAlreadyInUseByAnotherAccount)
                .append("', firebaseAccountDisabled='").append(firebaseAccountDisabled)
                .append("', firebaseUserNotFound='").append(firebaseUserNotFound)
                .append("', firebaseWeakPassword='").append(firebaseWeakPassword).append("'}").toString();
    }

}
