/*
 * Supplies the app's user database manager to the user framework and offers helpers that refresh
 * or write the current user through one shared BellavexDatabaseManager instance. setConfig casts
 * its argument directly, so it must receive an AppConfig.
 */
package ie.dalmetix.core.model.authentication

import app.data.AppConfig
import ie.dalmetix.core.model.user.BellavexUser
import app.log2.LogHelper
import users.AIMDatabaseManagerType
import users.DbProvider
import users.SignUpCallback
import users.User2
import users.UserService

object AuthDBBellavexProvider : DbProvider() {
    var config = AppConfig.defaultConfig
    override fun setConfig(config: UserService) { this.config = config as AppConfig }
    private var dbInstance: BellavexDatabaseManager = BellavexDatabaseManager()
    override fun <ShuffleUser : User2> getDatabase(userTypeClazz: Class<ShuffleUser>): AIMDatabaseManagerType<ShuffleUser> {
        // The same manager is returned for every requested user type through an unchecked cast, so
        // all callers share one instance whatever class they pass.
        return dbInstance as AIMDatabaseManagerType<ShuffleUser>
    }

    const val ANONYMOUS = "firebase"
    const val EMAIL = "password"

    fun refreshUserFromAPI(callback: (BellavexUser?) -> Unit) { dbInstance.refreshUserFromAPI(callback)  }

    fun writeUser(user: BellavexUser) {
        dbInstance.writeUser(user, object : SignUpCallback {
            override fun onWriteComplete(success: Boolean) {
                if(success){
                    LogHelper.debug(this, "User write successful")
                } else {
                    LogHelper.error(this, "User write failed")
                }
            }
        })
    }
}
