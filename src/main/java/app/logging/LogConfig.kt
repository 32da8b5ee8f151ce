package app.logging

import app.log.LogProvider
import com.renvolia.framework.base.debug.log.LogLevel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * LogConfig: This describes the configurtion of the logger.
 *
 * @param logLevelDefaultProvider        - The default provider for log level.
 *
 * @param enableCacheLog                - Enable cache log.
 *
 * @param additionalLogProviders        - The additional providers for logger.
 *
 */
class LogConfig (var logLevelDefaultProvider: LogLevel = LogLevel.NONE,
                 var enableCacheLog: Boolean = true,
                 val additionalLogProviders: MutableList<LogProvider> = CopyOnWriteArrayList()) {
    /**
     * Shared default; mutating its provider list affects every user of it.
     */
    companion object {
        var defaultConfig = LogConfig()
    }
}
