package vast

/**
 * The <Pricing> of an ad, under the name the ad view uses.
 */
typealias Pricing = PricingModel
