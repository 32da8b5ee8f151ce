/*
 * Holds three CCPA consent flags, each defaulting to NOT_APPLICABLE, and packs them into a
 * version-prefixed string.
 */
package app.privacy

import com.obleno.core.privacy.CCPAConsent

data class CcpaConfig @JvmOverloads constructor(
  val explicitNotice: CCPAConsent = CCPAConsent.NOT_APPLICABLE,
  val optOut: CCPAConsent = CCPAConsent.NOT_APPLICABLE,
  val lspa: CCPAConsent = CCPAConsent.NOT_APPLICABLE) {

  fun stringValue(): String {
    // TODO: Can we get rid of this 'magic string'?
    val version = "1"
    // Produces "1" followed by the rawValue of explicitNotice, optOut and lspa, in that fixed
    // order.
    return version + explicitNotice.rawValue + optOut.rawValue + lspa.rawValue
  }

  override fun toString(): String {
    return "CCPAConfig(explicitNotice=$explicitNotice,"+
      " optOut=$optOut, lspa=$lspa)"
  }

  companion object
}
