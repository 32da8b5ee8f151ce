package ie.dalmetix.core.model.authentication

import factory.UserFactory
import ie.dalmetix.core.model.user.BellavexUser
import app.auth3.BaseUserManager
import users.AIMDatabaseManagerType
import users.DbProvider

object BellavexAuthUserManager : BaseUserManager<BellavexUser>() {
    private var user:BellavexUser? = null
    /**
     * Null when no user is held.
     */
    val aFBUserUdid: String?
        get() = getUser()?.uid
    override var dbManager: AIMDatabaseManagerType<BellavexUser>? = null
    override var userFactoryType: UserFactory? = null
    /**
     * Must run before dbManager is used, since it starts as null.
     */
    override fun initDbManager(dbManagerFactory: DbProvider<*>) {
        dbManager = dbManagerFactory.getDatabase(BellavexUser::class.java)
    }
    override fun getUser(): BellavexUser? { return user}
    /**
     * Holds the user in memory only; null clears it.
     */
    override fun setUser(user: BellavexUser?) { this.user = user }
}
