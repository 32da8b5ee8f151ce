/*
 * Models one VAST ad with its inline or wrapper data and raw XML, and maps the free-text adType
 * onto the AdType enum.
 */
package com.ad.core.adFetcher.model

import vast.InLine as ErrorStrings
import vast.VastAdData
import vast.XmlStringProvider

data class Ad @JvmOverloads constructor(
    var id: String? = null,
    var sequence: Int? = -1,
    var conditionalAd: Boolean? = false,
    var adType: String? = null,
    var inLine: ErrorStrings? = null,
    var wrapper: VastAdData? = null,
    override var xmlString: String? = null
): XmlStringProvider {
    /**
     * Trims and ignores case, so " Video " gives VIDEO; a null adType or an unlisted value gives
     * null.
     */
    fun adTypeEnumValue(): AdType? {
        adType?.let { adType ->
            return AdType.values().find {
                it.rawValue.equals(adType.trim(), true)
            }
        }
        return null
    }

    enum class AdType(val rawValue: String) {
        VIDEO("video"),
        AUDIO("audio"),
        HYBRID("hybrid")
    }
}
