package listeners

import com.obleno.core.zc.ZCEventType
import com.obleno.core.zc.model.ZCConfig

/** Hears of the ZC config of the installation. */
interface ZCEventListener {
    fun onReceiveZCEvent(zcConfig: ZCConfig, eventType: ZCEventType)
}
