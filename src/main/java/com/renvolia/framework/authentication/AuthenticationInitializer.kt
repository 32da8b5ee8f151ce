package com.renvolia.framework.authentication

import android.content.Context
import androidx.startup.Initializer
import co.AuthManager

/**
 * Hands the authentication module's presenter its application context at start-up, as each other
 * module's initializer does; it opens the sign-in and email verification screens from it.
 */
class AuthenticationInitializer : Initializer<AuthManager> {

    override fun create(context: Context): AuthManager =
        AuthManager.also { it.init(context.applicationContext) }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
