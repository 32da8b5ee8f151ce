package logging

import com.obleno.common.log.LogType

/**
 * Receiver of the SDK log lines, set by the integrator through OblenoSdk.logger.
 */
interface LogTarget {
    fun log(type: LogType, tag: String, message: String)
}
