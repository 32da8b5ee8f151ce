package app.settings

import app.auth3.BaseUserManager
import app.callbacks.AppController2
import auth.model.UserFactory
import com.renvolia.framework.authentication.provider.firebase.LanguageStrings
import provider.IdpLink
import users.DbProvider

/**
 * The settings an account provider is configured with ([BaseAuthManager.setConfig]): the lifecycle
 * tracker that gives the current activity, the strings of its messages, the social identity
 * providers, the database and factory of its user records and the user manager that holds them.
 */
abstract class AppSettings() {
    constructor(unused: Int) : this()

    abstract var lifecycleManager: AppController2?
    abstract var languageStrings: LanguageStrings
    abstract var idpProviderFacebook: IdpLink?
    abstract var idpProviderGoogle: IdpLink?
    abstract var dbProvider: DbProvider
    abstract var userManagerType: BaseUserManager
    abstract var userFactory: UserFactory
}
