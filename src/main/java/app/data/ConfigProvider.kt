/*
 * Singleton DbProvider that returns a new UserDatabase on each getDatabase call and keeps the
 * config last given to setConfig, starting from AppConfig.defaultConfig.
 */
package app.data

import users.DbProvider
import auth.model.User2
import users.UserApi
import users.UserService

object ConfigProvider : DbProvider() {

    var config: AppConfig = AppConfig.defaultConfig

    override fun <T : User2> getDatabase(userTypeClazz: Class<T>): UserApi = UserDatabase()

    override fun setConfig(config: UserService) {
        // A UserService that is not an AppConfig makes this cast throw ClassCastException.
        this.config = config as AppConfig
    }
}
