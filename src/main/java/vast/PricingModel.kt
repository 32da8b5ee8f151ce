package vast

import java.math.BigDecimal

/**
 * The <Pricing> of an ad: its model (CPM...), currency and value.
 */
data class PricingModel @JvmOverloads constructor(
    var model: String? = null,
    var currency: String? = null,
    var value: BigDecimal? = null,
    override var xmlString: String? = null
) : XmlStringProvider
