/*
 * Supplies the singleton implementation, backing the base user property with currentUser, so
 * setUser, the user setter and assignNewUser all replace one field. The setter's cast throws for
 * any non-null value that is not a FirebaseAuthUser, and the database is requested for the
 * FirebaseAuthUser class.
 */
package app.auth3

import auth.model.UserFactory
import com.renvolia.framework.authentication.provider.firebase.user.FirebaseAuthUser
import users.DbProvider
import users.UserApi

object FirebaseUserManager : BaseUserManager() {

    override var dbManager: UserApi? = null
    override var userFactoryType: UserFactory? = null

    var currentUser: FirebaseAuthUser? = null
    val afbUserUdid: String?
        get() = currentUser?.uid

    fun setUser(user: FirebaseAuthUser?) {
        currentUser = user
    }

    override var user: AuthUserSource?
        get() = currentUser
        set(value) {
            currentUser = value as FirebaseAuthUser?
        }

    override fun initDbManager(dbManagerFactory: DbProvider) {
        this.dbManager = dbManagerFactory.getDatabase(FirebaseAuthUser::class.java)
    }
}
