/*
 * Initializes the Player singleton with the application context through androidx.startup, needing
 * no other initializer first.
 */
package com.renvolia.framework.player

import android.content.Context
import androidx.startup.Initializer

class PlayerInitializer : Initializer<Player> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) =
        Player.apply {
            init(context.applicationContext)
        }
}
