/*
 * UserApi implementation whose operations all have empty bodies, so none of them touches storage
 * or calls the callback it is given; both constructors build the same object, and the Class
 * argument is not stored.
 */
package app.data

import users.AuthListener
import users.DeleteUserCallback
import users.SignUpCallback
import auth.model.User2
import users.UserApi

class UserDatabase : UserApi {
    constructor(clazz: Class<User2>)

    constructor()

    override fun writeUser(user: User2, callback: SignUpCallback) {}

    override fun readUser(uid: String, callback: AuthListener) {}

    override fun deleteUser(user: User2, callback: DeleteUserCallback?) {}

    override fun monitorUser(uid: String, callback: AuthListener) {}

    override fun stopMonitoringUser(uid: String, callback: AuthListener) {}
}
