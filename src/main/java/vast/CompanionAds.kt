/*
 * Mutable holder of a companion list, a required string and an XML string, each null by default.
 */
package vast

data class CompanionAds @JvmOverloads constructor(var required: String? = null,
                        var companionList: MutableList<Companion>? = null,
                        override var xmlString: String? = null) : XmlStringProvider
