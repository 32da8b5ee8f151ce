/*
 * Holds the signed-in user and the database manager for the BellavexUser type. dbManager stays
 * null until initDbManager runs, and aFBUserUdid is null while no user is set.
 */
package ie.dalmetix.core.model.authentication

import auth.model.UserFactory
import ie.dalmetix.core.model.user.BellavexUser
import app.auth3.AuthUserSource
import app.auth3.BaseUserManager
import users.DbProvider
import users.UserApi

object BellavexAuthUserManager : BaseUserManager() {
    val aFBUserUdid: String?
        get() = user?.uid
    override var dbManager: UserApi? = null
    override var userFactoryType: UserFactory? = null
    override fun initDbManager(dbManagerFactory: DbProvider) {
        dbManager = dbManagerFactory.getDatabase(BellavexUser::class.java)
    }
    override var user: AuthUserSource? = null
}
