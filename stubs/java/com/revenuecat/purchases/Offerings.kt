// Stand-in for the RevenueCat SDK's offerings (see Purchases.kt): offerings, their packages and
// each package's store product.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

enum class PackageType { UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

class Package(val packageType: PackageType, val product: StoreProduct)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]

    override fun toString() = "Offerings(current=${current?.identifier}, all=${all.keys})"
}
