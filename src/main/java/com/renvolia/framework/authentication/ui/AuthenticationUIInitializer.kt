package com.renvolia.framework.authentication.ui

import android.content.Context
import androidx.startup.Initializer
import auth3.AuthFacade

/**
 * [Initializer] that initialises the authentication ui.
 */
class AuthenticationUIInitializer : Initializer<AuthFacade> {
    /**
     * Has no other initializers to run before it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }

    /**
     * @return the [AuthFacade], initialised with the application context.
     */
    override fun create(context: Context): AuthFacade {
        // Sets up the shared AuthFacade with the application context rather than the given one, so
        // it does not hold a reference to a shorter-lived context.
        return AuthFacade.apply { init(context.applicationContext) }
    }
}
