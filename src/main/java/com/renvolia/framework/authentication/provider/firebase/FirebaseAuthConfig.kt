/*
 * Holds the settings the Firebase authentication provider runs with, as an AppSettings subclass.
 * Every field except the lifecycle manager and database provider has a default. Strings are built
 * from AuthProviderFirebase.context and users are managed by FirebaseUserManager. The email
 * verification deadline defaults to zero and the email link configuration to null.
 */
package com.renvolia.framework.authentication.provider.firebase

import app.auth3.BaseUserManager
import app.auth3.AuthUserFactory as DefaultUserFactory
import app.auth3.FirebaseUserManager
import app.callbacks.AppController2 as AppLifecycleManager
import app.data.ConfigProvider
import app.settings.AppSettings
import auth.model.UserFactory
import provider.IdpLink as IdpProvider
import users.DbProvider

/**
 * Configuration for the Firebase authentication provider
 */
class FirebaseAuthConfig(override var lifecycleManager: AppLifecycleManager?,
                         override var languageStrings: LanguageStrings =  LanguageStrings(AuthProviderFirebase.context),
                         idpProviderFacebook: IdpProvider? = null,
                         idpProviderGoogle: IdpProvider? = null,
                         override var dbProvider: DbProvider,
                         override var userManagerType: BaseUserManager = FirebaseUserManager,
                         override var userFactory: UserFactory = DefaultUserFactory(0),
                         val emailVerificationDeadline: Int = 0,
                         val emailLinkConfiguration: EmailLinkConfiguration? = null) : AppSettings(0) {

    // Identity providers are accepted but not kept by this configuration
    override var idpProviderFacebook: IdpProvider?
        get() = null
        set(value) {}

    /**
     * Like the Facebook property, reads always give null whatever was passed to the constructor,
     * and assignments are dropped.
     */
    override var idpProviderGoogle: IdpProvider?
        get() = null
        set(value) {}

    /**
     * defaultConfig is built when the companion is first initialised, so its strings come from
     * whatever AuthProviderFirebase.context holds at that moment. Being a var, it can be replaced
     * wholesale.
     */
    companion object {
        /**
         * The default configuration
         */
        var defaultConfig: FirebaseAuthConfig = FirebaseAuthConfig(null, dbProvider = ConfigProvider)
    }
}
