package app.player

import android.content.Context
import androidx.startup.Initializer

/**
 * Startup initializer of the local-file player: ContextPlayer hands ExoPlayer the context that
 * AppContext holds, which nothing else sets.
 */
class AppContextInitializer : Initializer<AppContext> {
    override fun create(context: Context): AppContext =
        AppContext.apply { init(context.applicationContext) }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
