package com.renvolia.framework.authentication.provider.firebase

import android.content.Context
import androidx.startup.Initializer

/**
 * Hands the Firebase sign-in provider its application context at start-up, as each other module's
 * initializer does; the app's start-up sets its config later and needs that context to set up the
 * user.
 */
class AuthProviderFirebaseInitializer : Initializer<AuthProviderFirebase> {

    override fun create(context: Context): AuthProviderFirebase =
        AuthProviderFirebase.also { it.init(context.applicationContext) }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
