package sdk2

import app.manager.CoreManager
import app.privacy.CcpaConfig
import com.obleno.core.privacy.GDPRConsent

/**
 * Thin facade over CoreManager. Values are stored there, so changes made here or through
 * OblenoSdk's consent properties are seen by both.
 */
class ConsentSettings {
    fun getCcpa(): CcpaConfig {
        return CoreManager.ccpaConfig
    }

    fun setCcpa(value: CcpaConfig) {
        CoreManager.ccpaConfig = value
    }

    fun getGdpr(): GDPRConsent {
        return CoreManager.gdprConsent
    }

    fun setGdpr(value: GDPRConsent) {
        CoreManager.gdprConsent = value
    }

    fun getGpc(): Boolean {
        return CoreManager.gpcConsent
    }

    fun setGpc(value: Boolean) {
        CoreManager.gpcConsent = value
    }

    fun getGpp(): String? {
        return CoreManager.gppConsent
    }

    fun setGpp(value: String?) {
        CoreManager.gppConsent = value
    }
}
