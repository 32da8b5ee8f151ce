package com.renvolia.framework.authentication.provider.firebase

import app.auth3.AuthUserFactory
import app.auth3.BaseUserManager
import app.auth3.FirebaseUserManager
import app.settings.AppSettings
import auth.model.User2
import auth.model.UserFactory
import users.DbProvider
import users.UserApi
import users.UserService

/**
 * The settings [AuthProviderFirebase] signs users in with: the user manager, the database and
 * factory of its user records, the strings of its errors and password prompt, how many days an
 * email account may stay unverified, the email-link settings, and the lifecycle tracker that gives
 * the current activity ([aSettings]).
 */
open class FirebaseConfig(
    open var aSettings: Any? = null,
    open var strings: LanguageStrings = LanguageStrings(AuthProviderFirebase.context),
    open var dbProvider: DbProvider = NoDatabase,
    open var userManagerType: BaseUserManager = FirebaseUserManager,
    open var userFactory: UserFactory = AuthUserFactory(),
    open var emailVerificationDeadlineDays: Int = 0,
    open var emailLinkConfig: EmailLinkConfiguration? = null,
) : AppSettings() {

    /** The database of the default settings: none, so user records are only held in memory. */
    private object NoDatabase : DbProvider() {
        override fun <T : User2> getDatabase(userTypeClazz: Class<T>): UserApi? = null
        override fun setConfig(config: UserService) {}
    }

    companion object {
        /** The settings the provider uses until [AuthProviderFirebase.setConfig] is called. */
        var defaultConfig: FirebaseConfig = FirebaseConfig()
    }
}

/** The address the email link continues to once opened: the configured redirect URL. */
val EmailLinkConfiguration.continueUrlStr: String?
    get() = redirectUrl
