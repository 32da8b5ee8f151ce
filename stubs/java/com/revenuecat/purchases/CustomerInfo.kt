// Stand-in for the RevenueCat SDK's customer info (see Purchases.kt): the customer's entitlements.
package com.revenuecat.purchases

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }

    operator fun get(s: String): EntitlementInfo? = all[s]
}

class CustomerInfo(val entitlements: EntitlementInfos, val originalAppUserId: String) {
    override fun toString() = "CustomerInfo(originalAppUserId=$originalAppUserId, active=${entitlements.active.keys})"
}
