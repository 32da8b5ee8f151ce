/*
 * Subclass of UserService that keeps one mutable, shared default instance in its companion.
 */
package app.data

import users.UserService

class AppConfig : UserService() {
    companion object {
        var defaultConfig = AppConfig()
    }
}
