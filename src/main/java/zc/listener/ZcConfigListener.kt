/*
 * Reacts to every configuration event by logging the podcast rad enabled flag and passing its
 * inverse to RadSettings.setDisabled, whatever the event type.
 */
package zc.listener

import com.obleno.common.log.LogType
import com.obleno.core.zc.ZCEventType
import com.obleno.core.zc.model.ZCConfig
import listeners.ZCEventListener
import logging.Logger
import rad.RadSettings

class ZcConfigListener : ZCEventListener {
    override fun onReceiveZCEvent(zcConfig: ZCConfig, eventType: ZCEventType) {
        val pcConfig = zcConfig.podcast
        with(pcConfig.rad.enabled) {
            Logger.log(LogType.d, "ZCManagerListener", "Rad enabled: $this")
            RadSettings.setDisabled(!this)
        }
    }
}
